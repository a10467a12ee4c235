/*
 * Empty package-private class with no fields or methods.
 */
package com.ellara.statussms.Instagram;

class PlaceholderHolder {
}
