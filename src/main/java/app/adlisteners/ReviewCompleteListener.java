package app.adlisteners;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;
import com.cynera.aot.ui.MainActivity;

import java.util.Objects;

/**
 * After the review info request completes, starts the review flow through
 * PlayCoreDialogWrapperActivity.
 */
public class ReviewCompleteListener implements r7.a_2<ReviewInfo> {
    private final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(r7.m_2 task) {
        // Nothing happens unless task.e() is true.
        if (task.e()) {
            activity.reviewInfo = (ReviewInfo) task.d();
            MainActivity mainActivity = activity;
            o7.b_2 reviewFlowHelper = mainActivity.reviewManager;
            ReviewInfo reviewInfo = mainActivity.reviewInfo;
            Objects.requireNonNull(reviewFlowHelper);
            r7.m_2 task_;
            // When reviewInfo.c() is true no activity starts and an already-settled task stands in
            // for the flow.
            if (reviewInfo.c()) {
                task_ = new r7.m_2();
                task_.g(null);
            } else {
                Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.b());
                intent.putExtra("window_flags",
                        mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                r7.j_2 taskCompletionSource = new r7.j_2();
                // The zzc receiver holds reviewFlowHelper.b and taskCompletionSource, whose task a
                // is the one listened to below.
                intent.putExtra("result_receiver",
                        new zzc(reviewFlowHelper.b, taskCompletionSource));
                mainActivity.startActivity(intent);
                task_ = taskCompletionSource.a;
            }
            // Both listeners are empty, so the review outcome is not acted on.
            r7.b_2 failureListener = new r7.b_2() {
                @Override
                public void a(Exception e) {}
            };
            Objects.requireNonNull(task_);
            task_.b(r7.e_2.a, failureListener);
            task_.a(new r7.a_2<Void>() {
                @Override
                public void d(r7.m_2 task) {}
            });
        }
    }
}
