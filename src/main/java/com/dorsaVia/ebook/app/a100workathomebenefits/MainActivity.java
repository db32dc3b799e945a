/*
 * Shows the current ebook page and opens a keypad from a button so the reader can jump to another
 * page. The keypad answers through callback. A page index of zero or more is stored in
 * m_CurrentPage and shown one-based. A negative value opens an info dialog that gives the valid
 * range. m_CurrentPage is shared by both paths, so each reopening of the keypad starts from the
 * last accepted page.
 */
package com.dorsaVia.ebook.app.a100workathomebenefits;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity implements MyListener {
    /** The ebook's page count, equal to the keypad's default maximum. */
    private static final int PAGE_COUNT = 200;

    private VertualClavier m_VertualClavier;
    private DialogInfo m_DialogInfo;
    private TextView txtPage;
    /**
     * Zero-based index: 0 shows as "Page 1".
     */
    private int m_CurrentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View parentLayout = findViewById(R.id.main_layout);
        m_VertualClavier = new VertualClavier(this, parentLayout);
        m_DialogInfo = new DialogInfo(this, parentLayout);
        txtPage = findViewById(R.id.txtPage);
        // Must run after txtPage is found, because callback writes the page label into it.
        callback(m_CurrentPage);

        Button btnGoToPage = findViewById(R.id.btnGoToPage);
        btnGoToPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the keypad with the one-based current page and caps input at PAGE_COUNT;
                // for example, after index 141 the keypad opens showing "142".
                m_VertualClavier.setMaxNombre(m_CurrentPage + 1, PAGE_COUNT);
                m_VertualClavier.ShowVertualClavier(getString(R.string.go_to_page));
            }
        });
    }

    @Override
    public void callback(int page) {
        // A negative value is the out-of-range signal; callback(141) sets the label to "Page 142".
        if (page >= 0) {
            m_CurrentPage = page;
            txtPage.setText(getString(R.string.page, m_CurrentPage + 1));
        } else {
            m_DialogInfo.setTitle(getString(R.string.go_to_page));
            m_DialogInfo.ShowDialogInfo(getString(R.string.page_out_of_range, PAGE_COUNT), 0);
        }
    }
}
