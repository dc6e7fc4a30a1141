/*
 * Base activity that hands itself to LocaleHelper.INSTANCE.updateConfiguration from its
 * constructor, so this runs before onCreate; onCreate itself only defers to AppCompatActivity.
 */
package enes.playvideo.pureplaytube.production.language;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        LocaleHelper.INSTANCE.updateConfiguration(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
