package com.belnolix.lovecalculator;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.belnolix.lovecalculator.common.AppConfig;

import java.util.Random;

public class LoveUtils {
    /**
     * Returns a random message from the band that contains perc, so repeated calls for one value
     * can differ. Values outside 0 to 100 return "Good".
     */
    static String getLoveMessage(int perc) {
        String mess = "Good";

        Random r = new Random();
        if (perc >= 0 && perc <= 10) {
            // nextInt(n) yields 0 to n-1, and every such value has a case, so no band ever reaches
            // its default text.
            int rand = r.nextInt(4);
            switch (rand) {
                case 0:
                    mess = "Unpleasant Love";
                    break;
                case 1:
                    mess = "End of Love";
                    break;
                case 2:
                    mess = "No Love";
                    break;
                case 3:
                    mess = "Mismatch Love";
                    break;
                default:
                    mess = "Very bad Love";
            }

        } else if (perc >= 11 && perc <= 35) {
            int rand = r.nextInt(4);
            switch (rand) {
                case 0:
                    mess = "Bad, Keep hard work";
                    break;
                case 1:
                    mess = "It's very hard, But possible";
                    break;
                case 2:
                    mess = "There was love, Not any more!";
                    break;
                case 3:
                    mess = "Difficult, Need hard work";
                    break;
                default:
                    mess = "Bad";
            }
        } else if (perc >= 36 && perc <= 49) {
            int rand = r.nextInt(5);
            switch (rand) {
                case 0:
                    mess = "Good, But not dreaming love";
                    break;
                case 1:
                    mess = "Good Start";
                    break;
                case 2:
                    mess = "Beginning of love";
                    break;
                case 3:
                    mess = "Good, Keep working";
                    break;
                case 4:
                    mess = "You are on the right way";
                    break;
            }
        } else if (perc >= 50 && perc <= 80) {
            // 50 to 70 and 71 to 80 draw from different lists. "Good, Keep working" appears in
            // both and in the 36 to 49 band.
            if (perc > 70) {
                int rand = r.nextInt(4);
                switch (rand) {
                    case 0:
                        mess = "Very Good, God bless you";
                        break;
                    case 1:
                        mess = "Very good, Dream love";
                        break;
                    case 2:
                        mess = "Good, Keep working";
                        break;
                    case 3:
                        mess = "Beautiful, Old time story";
                        break;
                    default:
                        mess = "Very Good";
                }
            } else {
                int rand = r.nextInt(3);
                switch (rand) {
                    case 0:
                        mess = "Good, God bless you";
                        break;
                    case 1:
                        mess = "Very good beginning";
                        break;
                    case 2:
                        mess = "Good, Keep working";
                        break;
                    default:
                        mess = "Very Good";
                }
            }

        } else if (perc >= 81 && perc <= 90) {
            int rand = r.nextInt(3);
            switch (rand) {
                case 0:
                    mess = "Hot Love!";
                    break;
                case 1:
                    mess = "Beautiful Love!";
                    break;
                case 2:
                    mess = "Loyal Love!";
                    break;
            }
        } else if (perc >= 91 && perc <= 100) {
            int rand0 = r.nextInt(6);
            switch (rand0) {
                case 0:
                    mess = "Incredible Love!";
                    break;
                case 1:
                    mess = "Great Love!";
                    break;
                case 2:
                    mess = "Unique Love!";
                    break;
                case 3:
                    mess = "Awesome..! Great Love!";
                    break;
                case 4:
                    mess = "Outstanding Love!";
                    break;
                case 5:
                    mess = "Spectacular Love!";
                    break;
                default:
                    mess = "Excellent";
                    break;
            }

        }

        return mess;
    }

    /**
     * Opens the system chooser with plain text. Nothing here catches a failing startActivity.
     */
    static void shareText(Activity activity, String text){
        Intent intentHn = new Intent();
        intentHn.setAction(Intent.ACTION_SEND);
        intentHn.putExtra(Intent.EXTRA_TEXT, text);
        intentHn.setType("text/plain");
        activity.startActivity(intentHn);
    }
    /**
     * The shared percent comes from the database, not from the screen. A pair with no row shares
     * the default 100.
     */
    static void shareLoveResult(Activity activity, String name, String partnerName){
        Intent intentLink = new Intent();
        intentLink.setAction(Intent.ACTION_SEND);
        LoveDatabaseHelper helper = new LoveDatabaseHelper(activity);
        LoveRecord record = helper.findRecord(name, partnerName);


        String text = AppConfig.buildShareText(name, partnerName, record.getPercent(), activity.getResources().getString(R.string.perc));
        intentLink.putExtra(Intent.EXTRA_TEXT, text);
        intentLink.setType("text/plain");
        activity.startActivity(intentLink);
    }

    /**
     * Any failure, such as no app able to open the URL, is ignored.
     */
    public static void openUrl(Context context, String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // A context other than an activity can only start it in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){}
    }

    /**
     * Animates width and height together from 2000 to 180 px over time ms, decelerating. The view
     * must already have layout params.
     */
    static void animateSize(final View view, int time){
        try {
            ValueAnimator animator = new ValueAnimator();

            // Both holders run the same range, so which key drives width and which drives height
            // only matters if the ranges change. The keys must match the getAnimatedValue calls
            // below.
            PropertyValuesHolder h = PropertyValuesHolder.ofInt(AppConfig.scaleWKey, 2000, 180);
            PropertyValuesHolder w = PropertyValuesHolder.ofInt(AppConfig.scaleHKey, 2000, 180);
            animator.setValues(h, w);

            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int ww = (int)animation.getAnimatedValue(AppConfig.scaleWKey);
                    int hh = (int)animation.getAnimatedValue(AppConfig.scaleHKey);
                    view.getLayoutParams().width = ww;
                    view.getLayoutParams().height = hh;
                    // The layout params are changed in place, so requestLayout is needed for the
                    // new size to take effect.
                    view.requestLayout();
                }
            });

            animator.setDuration(time);
            animator.start();
        }catch (Exception e){}
    }

    /**
     * Starts the installed app for pack in a new task. Opens its Play Store page instead when the
     * app is not installed or the launch throws.
     */
    public static void openApp(Context context, String pack) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pack);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                openUrl(context, "https://play.google.com/store/apps/details?id=" + pack);
            }
        } catch (Exception e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + pack);
        }
    }
}
