package app.adlisteners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.cynera.aot.ui.MainActivity;

import java.util.Objects;

/**
 * After the review info request completes, launches the review flow.
 */
public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    private final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // Nothing happens unless the request succeeded.
        if (task.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) task.getResult();
            MainActivity mainActivity = activity;
            ReviewManager reviewFlowHelper = mainActivity.reviewManager;
            ReviewInfo reviewInfo = mainActivity.reviewInfo;
            Objects.requireNonNull(reviewFlowHelper);
            Task task_ = reviewFlowHelper.launchReviewFlow(mainActivity, reviewInfo);
            // Both listeners are empty, so the review outcome is not acted on.
            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {}
            };
            Objects.requireNonNull(task_);
            task_.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            task_.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task task) {}
            });
        }
    }
}
