/*
 * Runs an on-screen numeric keypad for choosing a page number, sliding it in from the left over a
 * parent view. The constructor looks up the keypad's views and wires its digit, clear and OK
 * buttons. It also takes the activity as the MyListener that gets the result, and posts a quick
 * move off screen so the keypad starts hidden. Digit presses build the number in vc_TextPage,
 * resetting or refusing a digit that would push it past m_MaxNombre. OK turns the number into a
 * zero-based page, reports it through the listener and hides the keypad.
 */
package com.dorsaVia.ebook.app.a100workathomebenefits;

import android.animation.Animator;
import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VertualClavier {
    private Activity m_activity;
    private View m_parentLayout;

    private LinearLayout vertual_clavier_layout;
    private TextView vc_TextPage;

    private Button vc_Btn0;
    private Button vc_Btn1;
    private Button vc_Btn2;
    private Button vc_Btn3;
    private Button vc_Btn4;
    private Button vc_Btn5;
    private Button vc_Btn6;
    private Button vc_Btn7;
    private Button vc_Btn8;
    private Button vc_Btn9;

    private Button vc_BtnOk;
    private ImageButton vc_BtnClair;

    private Handler m_Handler = new Handler();
    /**
     * Upper bound for the typed number and for the index accepted on OK; setMaxNombre replaces it.
     */
    private int m_MaxNombre = 200;
    /**
     * Last index sent on OK: zero-based, or -1 when the typed number falls outside the range.
     */
    private int m_SelectedPage = -1;

    MyListener m_MyListener;

    public VertualClavier(@NonNull Activity activity, View parentLayout) {
        m_activity = activity;
        m_parentLayout = parentLayout;
        InitVertualClavier();
        // The activity must implement MyListener, or this cast throws ClassCastException during
        // construction.
        m_MyListener = (MyListener)m_activity;
        m_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MoveView(vertual_clavier_layout, -1000, 10);
            }
        }, 10);
    }

    /**
     * Slides v to offset w with an accelerate-decelerate curve. A target of 0 makes the view
     * VISIBLE at the start, and any other target sets it GONE at the end.
     */
    public void MoveView(final View v, final int w, int duration) {
        v.animate().translationX(w).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(duration).setListener(new Animator.AnimatorListener() {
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
        Log.e("VertualClavier", "expand + ok");
    }

    /**
     * Recursively applies the enabled flag to view and every descendant.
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
     * The activity's layout must already hold all these ids, since each button gets a listener
     * right after lookup.
     */
    private void InitVertualClavier(){
        vertual_clavier_layout = m_activity.findViewById(R.id.vertual_clavier_layout);
        vc_TextPage = m_activity.findViewById(R.id.vc_TextPage);

        vc_Btn0 = m_activity.findViewById(R.id.vc_Btn0);
        vc_Btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero goes through putZerro so that it can never become the leading digit.
                putZerro("0");
            }
        });
        vc_Btn1 = m_activity.findViewById(R.id.vc_Btn1);
        vc_Btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("1");
            }
        });
        vc_Btn2 = m_activity.findViewById(R.id.vc_Btn2);
        vc_Btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("2");
            }
        });
        vc_Btn3 = m_activity.findViewById(R.id.vc_Btn3);
        vc_Btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("3");
            }
        });
        vc_Btn4 = m_activity.findViewById(R.id.vc_Btn4);
        vc_Btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("4");
            }
        });
        vc_Btn5 = m_activity.findViewById(R.id.vc_Btn5);
        vc_Btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("5");
            }
        });
        vc_Btn6 = m_activity.findViewById(R.id.vc_Btn6);
        vc_Btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("6");
            }
        });
        vc_Btn7 = m_activity.findViewById(R.id.vc_Btn7);
        vc_Btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("7");
            }
        });
        vc_Btn8 = m_activity.findViewById(R.id.vc_Btn8);
        vc_Btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("8");
            }
        });
        vc_Btn9 = m_activity.findViewById(R.id.vc_Btn9);
        vc_Btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putNomber("9");
            }
        });
        vc_BtnOk = m_activity.findViewById(R.id.vc_BtnOk);
        vc_BtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String temp = vc_TextPage.getText().toString();
                if (!temp.isEmpty()) {
                    // Non-digits are stripped and one is subtracted to turn the shown page into a
                    // zero-based index. With max 200, "1" gives 0 and "200" gives 199, while a
                    // result below 0 or above the max becomes -1.
                    int nombre = Integer.parseInt(temp.replaceAll("[\\D]", ""))-1;
                    if (nombre >= 0 && nombre <= m_MaxNombre)
                        m_SelectedPage = nombre;
                    else
                        m_SelectedPage = -1;
                    m_MyListener.callback(m_SelectedPage);
                }
                // Runs after every OK press, so the keypad hides even when an empty field sent
                // nothing to the listener.
                HideVertualClavier();
            }
        });
        vc_BtnClair = m_activity.findViewById(R.id.vc_BtnClair);
        vc_BtnClair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String temp = vc_TextPage.getText().toString();
                String result = "";
                if (!temp.isEmpty()) {
                    // Drops the last character; an empty field stays empty.
                    result = temp.substring(0, temp.length() - 1);
                }
                vc_TextPage.setText(result);
            }
        });
    }

    /**
     * Appends the digit and checks the digits-only value against the max. With max 200, "2" plus 5
     * becomes "25", but "25" plus 3 would be 253, so the field restarts as "3".
     */
    private void putNomber(String nomber) {
        String temp = vc_TextPage.getText().toString()+nomber;
        int nombre = Integer.parseInt(temp.replaceAll("[\\D]", ""));
        if (nombre > m_MaxNombre)
            vc_TextPage.setText(nomber);
        else
            vc_TextPage.setText(temp);
    }
    /**
     * Appends 0 only when the result stays within the max and does not start with 0. With max 200,
     * an empty field stays empty and "20" becomes "200", but "200" stays "200" because 2000 is too
     * large.
     */
    private void putZerro(String nomber) {
        String temp = vc_TextPage.getText().toString()+nomber;
        String oldTemp = vc_TextPage.getText().toString();
        int nombre = Integer.parseInt(temp.replaceAll("[\\D]", ""));
        if (nombre > m_MaxNombre)
            vc_TextPage.setText(oldTemp);
        else {
            if (temp.startsWith("0"))
                vc_TextPage.setText(oldTemp);
            else
                vc_TextPage.setText(temp);
        }
    }

    /**
     * Shows basePage as the starting text and sets the bound used by digit entry and OK; basePage
     * itself is not checked against maxPage.
     */
    public void setMaxNombre(int basePage, int maxPage) {
        vc_TextPage.setText(""+basePage);
        m_MaxNombre = maxPage;
    }
    /**
     * Disables the parent tree before enabling the keypad, so the keypad ends up enabled even if
     * it lies inside the parent. It then slides to x=0 over 200 ms after a 10 ms post.
     */
    public void ShowVertualClavier(String Title) {
        enableDisableView(m_parentLayout, false);
        enableDisableView(vertual_clavier_layout, true);
        m_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MoveView(vertual_clavier_layout, 0, 200);
            }
        }, 10);
    }

    public void HideVertualClavier() {
        enableDisableView(vertual_clavier_layout, false);
        enableDisableView(m_parentLayout, true);
        m_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A negative parent width moves the keypad left off screen; if the width is still
                // 0, MoveView treats the move as a show.
                MoveView(vertual_clavier_layout, -m_parentLayout.getWidth(), 200);
            }
        }, 10);
    }
}
