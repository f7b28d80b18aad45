/*
 * Launcher screen whose two buttons each start a poem menu activity on top of it. It never
 * finishes itself, so Back from either menu returns here.
 */
package com.belvanix.kidspoems;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.belvanix.kidspoems.english.MainEnglish;
import com.belvanix.kidspoems.hindi.MainHindi;

/**
 * The launcher: one button opens the English poems menu, the other the Hindi poems menu.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        // Inside the anonymous listeners `this` means the listener, so the activity is captured
        // here for the Intent context.
        final Activity activity = this;

        Button btnenglish = (Button) findViewById(R.id.btnenglish);
        btnenglish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(activity, MainEnglish.class));
            }
        });

        Button btnhindi = (Button) findViewById(R.id.btnhindi);
        btnhindi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(activity, MainHindi.class));
            }
        });
    }

}
