package com.ellara.statussms.LiveFeed;

import app.images.MessagesFragment;

/**
 * The live photo feed under its own tab.
 */
public class LiveFeedFragment extends MessagesFragment {
}
