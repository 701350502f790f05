/*
 * The launcher, and the screen the periodic notification opens: it hands over to MainVue.
 */
package com.lorveto.saveit.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashVue extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainVue.class));
        finish();
    }
}
