/*
 * Shows a static home menu of buttons and routes each tap to a destination. onCreateView attaches
 * this fragment as the click listener of each button, grouped into three layouts: home shortcuts,
 * picture categories, and sharing or about actions. onClick then switches on the tapped view's id.
 * Text categories open CategoryActivity with a category number and a name, picture categories open
 * CategoryImageList with a RequestCodes constant and a title, and three shortcuts change the page
 * of MainActivity's static viewPager instead of opening a screen.
 */
package app.explore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.images.RequestCodes;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.AboutUs;
import com.ellara.statussms.Activities.CategoryActivity;
import com.ellara.statussms.Activities.CategoryImageList;
import com.ellara.statussms.Activities.MainActivity;

public class ImageFeedFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The layout must contain all three group views and every listed button id, because each
        // lookup result is used without a null check.
        View view = inflater.inflate(R.layout.fragment_image_feed, parent, false);

        // Buttons are looked up inside their own group layout rather than in the whole view.
        View homeLayout = view.findViewById(R.id.homeLayout);
        View dpLayout = view.findViewById(R.id.dpLayout);
        View shareLayout = view.findViewById(R.id.shareLayout);

        // Home shortcuts: three text categories followed by three pager-page switches.
        Button shayari  = homeLayout.findViewById(R.id.shayari);
        shayari.setOnClickListener(this);
        Button status  = homeLayout.findViewById(R.id.homeStatus);
        status.setOnClickListener(this);
        Button jokes  = homeLayout.findViewById(R.id.homeJokes);
        jokes.setOnClickListener(this);
        Button livephotos  = homeLayout.findViewById(R.id.livePhotos);
        livephotos.setOnClickListener(this);
        Button instagramStatus  = homeLayout.findViewById(R.id.instagramstatus);
        instagramStatus.setOnClickListener(this);
        Button statusSaver  = homeLayout.findViewById(R.id.statussaver);
        statusSaver.setOnClickListener(this);

        // Picture categories, all handled in onClick by the same CategoryImageList pattern.
        Button dpLove  = dpLayout.findViewById(R.id.dpLove);
        dpLove.setOnClickListener(this);
        Button dpJokes  = dpLayout.findViewById(R.id.dpJokes);
        dpJokes.setOnClickListener(this);
        Button dpShayari  = dpLayout.findViewById(R.id.dpShayari);
        dpShayari.setOnClickListener(this);
        Button dpStatus  = dpLayout.findViewById(R.id.dpStatus);
        dpStatus.setOnClickListener(this);

        Button dpFriendship  = dpLayout.findViewById(R.id.dpFriendship);
        dpFriendship.setOnClickListener(this);
        Button dpSad  = dpLayout.findViewById(R.id.dpSad);
        dpSad.setOnClickListener(this);
        Button dpMorning  = dpLayout.findViewById(R.id.dpMorning);
        dpMorning.setOnClickListener(this);
        Button dpNight  = dpLayout.findViewById(R.id.dpNight);
        dpNight.setOnClickListener(this);

        Button dpInspire  = dpLayout.findViewById(R.id.dpInspire);
        dpInspire.setOnClickListener(this);
        Button dpQuotes  = dpLayout.findViewById(R.id.dpQuotes);
        dpQuotes.setOnClickListener(this);
        Button dpBirthday  = dpLayout.findViewById(R.id.dpBirthday);
        dpBirthday.setOnClickListener(this);
        Button dpFunny  = dpLayout.findViewById(R.id.dpFunny);
        dpFunny.setOnClickListener(this);

        Button dpSport  = dpLayout.findViewById(R.id.dpSport);
        dpSport.setOnClickListener(this);
        Button dpBollywood  = dpLayout.findViewById(R.id.dpBollywood);
        dpBollywood.setOnClickListener(this);

        // Actions that show the about screen or hand off to other apps for rating, sharing and
        // browsing.
        Button aboutus  = shareLayout.findViewById(R.id.aboutus);
        aboutus.setOnClickListener(this);
        Button rateus  = shareLayout.findViewById(R.id.rateus);
        rateus.setOnClickListener(this);
        Button shareapp  = shareLayout.findViewById(R.id.shareapp);
        shareapp.setOnClickListener(this);
        Button othersapp  = shareLayout.findViewById(R.id.othersapp);
        othersapp.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        Intent dpintent = null;
        String Title = "";
        Intent intent = null;

        switch (v.getId()) {
            // Text categories send the category number in smscategory and the heading in name to
            // CategoryActivity.
            case R.id.shayari:
                Title = "Shayari";
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 3);
                intent.putExtra("name",Title);
                startActivity(intent);
                break;
            case R.id.homeStatus:
                Title = "Status";
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 16);
                intent.putExtra("name",Title);
                startActivity(intent);
                break;
            case R.id.homeJokes:
                Title = "Jokes";
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 1);
                intent.putExtra("name",Title);
                startActivity(intent);
                break;


            case R.id.livePhotos:
                // These shortcuts open no screen; they select a page of MainActivity.viewPager by
                // index. That static field must already be set, because it is read directly.
                MainActivity.viewPager.setCurrentItem(6);
                break;
            case R.id.instagramstatus:
                MainActivity.viewPager.setCurrentItem(5);
                break;
            case R.id.statussaver:
                MainActivity.viewPager.setCurrentItem(3);
                break;


            // dp layout intent
            case R.id.dpLove:
                // Picture categories send a RequestCodes constant as CategoryId and a display
                // title, which can differ from the button's id. For example, dpMorning sends 'Good
                // Morning' and dpSport sends RequestCodes.SPORTS.
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.LOVE);
                dpintent.putExtra("title", "Love");
                startActivity(dpintent);
                break;
            case R.id.dpJokes:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.JOKES);
                dpintent.putExtra("title", "Jokes");
                startActivity(dpintent);
                break;
            case R.id.dpShayari:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.SHAYARI);
                dpintent.putExtra("title", "Shayari");
                startActivity(dpintent);
                break;
            case R.id.dpStatus:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.STATUS);
                dpintent.putExtra("title", "Status");
                startActivity(dpintent);
                break;
            case R.id.dpFriendship:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.FRIENDSHIP);
                dpintent.putExtra("title", "Friendship");
                startActivity(dpintent);
                break;
            case R.id.dpSad:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.SAD);
                dpintent.putExtra("title", "Sad");
                startActivity(dpintent);
                break;
            case R.id.dpMorning:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.MORNING);
                dpintent.putExtra("title", "Good Morning");
                startActivity(dpintent);
                break;
            case R.id.dpNight:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.NIGHT);
                dpintent.putExtra("title", "Good Night");
                startActivity(dpintent);
                break;

            case R.id.dpInspire:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.INSPIRE);
                dpintent.putExtra("title", "Inspire");
                startActivity(dpintent);
                break;
            case R.id.dpQuotes:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.QUOTES);
                dpintent.putExtra("title", "Quotes");
                startActivity(dpintent);
                break;
            case R.id.dpBirthday:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.BIRTHDAY);
                dpintent.putExtra("title", "Birthday");
                startActivity(dpintent);
                break;
            case R.id.dpFunny:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.FUNNY);
                dpintent.putExtra("title", "Funny");
                startActivity(dpintent);
                break;

            case R.id.dpSport:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.SPORTS);
                dpintent.putExtra("title", "Sports");
                startActivity(dpintent);
                break;
            case R.id.dpBollywood:
                dpintent = new Intent(getActivity(), CategoryImageList.class);
                dpintent.putExtra("CategoryId", RequestCodes.BOLLYWOOD);
                dpintent.putExtra("title", "Bollywood");
                startActivity(dpintent);
                break;


            // The about screen is opened with no extras.
            case R.id.aboutus:
                intent = new Intent(getActivity(), AboutUs.class);
                startActivity(intent);
                break;

            // Opens the download page named in the share text, using ACTION_VIEW, in whichever app
            // handles that link.
            case R.id.rateus:
                intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/download"));
                startActivity(intent);
                break;
            case R.id.shareapp:
                // Plain-text share with a subject and a message. Wrapping it in a chooser shows
                // the app picker every time instead of reusing a default target.
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hindi Messages");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Hindi DP messages app for you. please download app from \n https://app.example/download");
                intent = Intent.createChooser(intent, "Share via");
                startActivity(intent);
                break;
            case R.id.othersapp:
                // Opens a Play Store app search with ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=exampledev&c=apps&hl=en"));
                startActivity(intent);
                break;

        }
    }

}
