/*
 * Receives the result of a review info request, saves it on the main activity, and starts the
 * review flow with it. Both listeners attached to the returned flow task have empty bodies, so its
 * outcome changes nothing.
 */
package app.adlisteners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.cynera.aot.ui.MainActivity;

/**
 * After the review info request completes, launches the review flow.
 */
public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    private final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // Nothing happens unless the request succeeded.
        if (task.isSuccessful()) {
            // The result is kept on the activity's reviewInfo field before being passed to
            // launchReviewFlow.
            activity.reviewInfo = task.getResult();
            Task<Void> flow = activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
            // The failure listener runs on the main-thread executor and does nothing.
            flow.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {}
            });
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {}
            });
        }
    }
}
