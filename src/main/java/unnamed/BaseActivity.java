package unnamed;

import android.support.v7.app.AppCompatActivity;

/** The app's activities with a support action bar or support fragments extend this. */
public class BaseActivity extends AppCompatActivity {
}
