/*
 * Builds the launch screen and wires each of its thirteen buttons so that a tap starts the
 * matching activity. setContentView has to run before the open calls, because open looks each
 * button up by id in that layout. The listener it attaches keeps the target class and starts that
 * class from this activity.
 */
package calnedex.com.wapdabillchecker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: one button per screen, each starting that screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.btn_bill_list, BillListActivity.class);
        open(R.id.btn_iesco, IescoActivity.class);
        open(R.id.btn_lesco, LescoActivity.class);
        open(R.id.btn_mepco, MepcoActivity.class);
        open(R.id.btn_pesco, PescoActivity.class);
        open(R.id.btn_gepco, GepcoActivity.class);
        open(R.id.btn_qesco, QescoActivity.class);
        open(R.id.btn_fesco, FescoActivity.class);
        open(R.id.btn_hesco, HescoActivity.class);
        open(R.id.btn_tesco, TescoActivity.class);
        open(R.id.btn_sepco, SepcoActivity.class);
        open(R.id.btn_sngpl, SngplActivity.class);
        open(R.id.btn_ssgc, SsgcActivity.class);
    }

    /**
     * The parameter is final so that the anonymous listener can capture it; each button gets its
     * own listener holding its own screen class.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
