/*
 * Drives an info panel in the activity's layout, sliding it in from the right over a parent view
 * and back out again. The constructor looks up the panel's views, wires its OK button to hide it,
 * and posts a quick move off screen so the panel starts hidden. ShowDialogInfo sets the message,
 * disables the parent's whole view tree while enabling the panel, then slides the panel to x=0
 * after the given delay. HideDialogInfo reverses the enabling and slides the panel one parent
 * width to the right. Visibility changes only in MoveView's animation callbacks, and each move
 * runs through the one Handler.
 */
package com.dorsaVia.ebook.app.a100workathomebenefits;

import android.animation.Animator;
import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogInfo {
    private Activity m_activity;
    private View m_parentLayout;

    private LinearLayout dialog_info_layout;
    private TextView dialog_txtView_info;
    private TextView dialog_txtView_Title;
    private Button btnDialogInfo_ok;

    /**
     * Bound to the looper of the thread that builds this object, so the delayed moves run there;
     * since they touch views, that should be the UI thread.
     */
    private Handler m_Handler = new Handler();

    public DialogInfo(@NonNull Activity activity, View parentLayout) {
        m_activity = activity;
        m_parentLayout = parentLayout;
        InitDialogInfo();
        m_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MoveView(dialog_info_layout, 1000, 10);
            }
        }, 10);
    }

    /**
     * Slides v to horizontal offset w over duration ms. A target of 0 means showing, so the view
     * becomes VISIBLE when the animation starts; any other target sets it GONE once the animation
     * ends.
     */
    public void MoveView(final View v, final int w, int duration) {
        v.animate().translationX(w).setDuration(duration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(w == 0) {
                    v.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                if (w != 0)
                    v.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        Log.e("DialogInfo", "expand : " + w);
    }

    /**
     * Sets the enabled flag on view and then, depth first, on every descendant, so buttons under a
     * disabled group stop firing their click listeners.
     */
    public static void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if ( view instanceof ViewGroup ) {
            ViewGroup group = (ViewGroup)view;
            for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * The activity's content view must already hold these ids, because the OK button is used right
     * after lookup.
     */
    private void InitDialogInfo(){
        dialog_txtView_Title = m_activity.findViewById(R.id.dialog_txtView_Title);
        dialog_info_layout = m_activity.findViewById(R.id.dialog_info_layout);
        dialog_txtView_info = m_activity.findViewById(R.id.dialog_txtView_info);
        btnDialogInfo_ok = m_activity.findViewById(R.id.btnDialogInfo_ok);
        btnDialogInfo_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideDialogInfo();
            }
        });
    }

    public void setTitle(String Title) {
        dialog_txtView_Title.setText(Title);
    }

    public void ShowDialogInfo(String DialogMeseg, int startAfter) {
        dialog_txtView_info.setText(DialogMeseg);

        enableDisableView(m_parentLayout, false);

        // Enabled after the parent so that, if the panel lies inside the parent's tree, the
        // recursive disable just before does not leave it disabled.
        enableDisableView(dialog_info_layout, true);

        // startAfter is the delay in ms before the 500 ms slide-in begins, while the message text
        // is set at once.
        m_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MoveView(dialog_info_layout, 0, 500);
            }
        }, startAfter);
    }

    public void HideDialogInfo() {
        enableDisableView(dialog_info_layout, false);
        // If the panel sits inside the parent, this recursive call enables the panel again as
        // well.
        enableDisableView(m_parentLayout, true);
        m_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The target is the parent's width when the message runs; a parent not yet laid
                // out has width 0, and MoveView then treats the move as a show.
                MoveView(dialog_info_layout, m_parentLayout.getWidth(), 200);
            }
        }, 10);

    }
}
