/*
 * Collects static helpers for the screens: picking a message for a percent, sending text through
 * the system share action, opening links or other apps, and shrinking a view. shareLoveResult
 * reads the stored percent for a name pair through LoveDatabaseHelper and builds its text with
 * AppConfig, so an unsaved pair shares the default of 100. Failures in openUrl and animateSize are
 * caught and dropped. In openApp a failure falls back to the store page.
 */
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
     * Returns a random message from the band that contains percent, so repeated calls for one
     * value can differ. Values outside 0 to 100 return "Good".
     */
    static String getLoveMessage(int percent) {
        String message = "Good";

        Random random = new Random();
        // The bands are 0-10, 11-35, 36-49, 50-80 (split at 70), 81-90 and 91-100. Example: 42
        // lands in 36-49 and draws one of five messages.
        if (percent >= 0 && percent <= 10) {
            int rand = random.nextInt(4);
            switch (rand) {
                case 0:
                    message = "Unpleasant Love";
                    break;
                case 1:
                    message = "End of Love";
                    break;
                case 2:
                    message = "No Love";
                    break;
                case 3:
                    message = "Mismatch Love";
                    break;
                default:
                    message = "Very bad Love";
            }

        } else if (percent >= 11 && percent <= 35) {
            int rand = random.nextInt(4);
            switch (rand) {
                case 0:
                    message = "Bad, Keep hard work";
                    break;
                case 1:
                    message = "It's very hard, But possible";
                    break;
                case 2:
                    message = "There was love, Not any more!";
                    break;
                case 3:
                    message = "Difficult, Need hard work";
                    break;
                default:
                    message = "Bad";
            }
        } else if (percent >= 36 && percent <= 49) {
            int rand = random.nextInt(5);
            switch (rand) {
                case 0:
                    message = "Good, But not dreaming love";
                    break;
                case 1:
                    message = "Good Start";
                    break;
                case 2:
                    message = "Beginning of love";
                    break;
                case 3:
                    message = "Good, Keep working";
                    break;
                case 4:
                    message = "You are on the right way";
                    break;
            }
        } else if (percent >= 50 && percent <= 80) {
            // 71 to 80 draw from four messages and 50 to 70 from three. Example: 70 takes the else
            // branch.
            if (percent > 70) {
                int rand = random.nextInt(4);
                switch (rand) {
                    case 0:
                        message = "Very Good, God bless you";
                        break;
                    case 1:
                        message = "Very good, Dream love";
                        break;
                    case 2:
                        message = "Good, Keep working";
                        break;
                    case 3:
                        message = "Beautiful, Old time story";
                        break;
                    default:
                        message = "Very Good";
                }
            } else {
                int rand = random.nextInt(3);
                switch (rand) {
                    case 0:
                        message = "Good, God bless you";
                        break;
                    case 1:
                        message = "Very good beginning";
                        break;
                    case 2:
                        message = "Good, Keep working";
                        break;
                    default:
                        message = "Very Good";
                }
            }

        } else if (percent >= 81 && percent <= 90) {
            int rand = random.nextInt(3);
            switch (rand) {
                case 0:
                    message = "Hot Love!";
                    break;
                case 1:
                    message = "Beautiful Love!";
                    break;
                case 2:
                    message = "Loyal Love!";
                    break;
            }
        } else if (percent >= 91 && percent <= 100) {
            int rand = random.nextInt(6);
            switch (rand) {
                case 0:
                    message = "Incredible Love!";
                    break;
                case 1:
                    message = "Great Love!";
                    break;
                case 2:
                    message = "Unique Love!";
                    break;
                case 3:
                    message = "Awesome..! Great Love!";
                    break;
                case 4:
                    message = "Outstanding Love!";
                    break;
                case 5:
                    message = "Spectacular Love!";
                    break;
                default:
                    message = "Excellent";
                    break;
            }

        }

        return message;
    }

    /**
     * Sends the text with ACTION_SEND and type text/plain without a chooser, so the system picks
     * the target or asks the user.
     */
    static void shareText(Activity activity, String text){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        activity.startActivity(intent);
    }
    /**
     * Queries the database on the calling thread through findRecord before sharing.
     */
    static void shareLoveResult(Activity activity, String name, String partnerName){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        LoveDatabaseHelper helper = new LoveDatabaseHelper(activity);
        LoveRecord record = helper.findRecord(name, partnerName);


        // The text of R.string.perc is passed to AppConfig.buildShareText, which forms the
        // message.
        String text = AppConfig.buildShareText(name, partnerName, record.getPercent(), activity.getResources().getString(R.string.perc));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        activity.startActivity(intent);
    }

    /**
     * Opens url in an app that handles ACTION_VIEW. A bad url or no handler makes startActivity
     * throw, and the catch turns that into a silent no-op.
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
     * Animates width and height together from 2000 to 180 px over duration ms, decelerating. The
     * view must already have layout params.
     */
    static void animateSize(final View view, int duration){
        try {
            ValueAnimator animator = new ValueAnimator();

            // The holders are keyed by AppConfig.scaleWKey and scaleHKey, and the listener reads
            // the values back with the same keys, so the pairs must match.
            PropertyValuesHolder widthHolder = PropertyValuesHolder.ofInt(AppConfig.scaleWKey, 2000, 180);
            PropertyValuesHolder heightHolder = PropertyValuesHolder.ofInt(AppConfig.scaleHKey, 2000, 180);
            animator.setValues(widthHolder, heightHolder);

            // With deceleration most of the shrink happens early, then it eases into 180 px.
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int width = (int)animation.getAnimatedValue(AppConfig.scaleWKey);
                    int height = (int)animation.getAnimatedValue(AppConfig.scaleHKey);
                    // The layout params are changed in place, and requestLayout then makes the
                    // view be measured again at the new size.
                    view.getLayoutParams().width = width;
                    view.getLayoutParams().height = height;
                    view.requestLayout();
                }
            });

            animator.setDuration(duration);
            animator.start();
        }catch (Exception e){}
    }

    /**
     * Starts the installed app for packageName in a new task. Opens its Play Store page instead
     * when the app is not installed or the launch throws.
     */
    public static void openApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // A null launch intent means the package is not installed or has no launcher
                // activity, so the store page is opened instead.
                openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
            }
        } catch (Exception e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
