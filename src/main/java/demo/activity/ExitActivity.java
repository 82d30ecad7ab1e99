/*
 * Exit screen with two buttons: one only closes this screen, the other closes it, calls
 * ADMgr.closeGame and ends the process.
 */
package demo.activity;

import android.util.Log;
import android.view.View;

import com.qmhd.kbdmm3.huawei.R;

import demo.ADMgr;

public class ExitActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void doInit() {
		Log.e("1","ExitActivity ----");

		setContentView(R.layout.activity_native_text_icon_512_512_banner);
		
		findViewById(R.id.btn_chanelExit).setOnClickListener(this);
		findViewById(R.id.btn_exitGame).setOnClickListener(this);
		
		// Clears the shared static ADMgr.canShowInsertAd flag each time this screen is set up.
		ADMgr.canShowInsertAd = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_chanelExit:
			Log.e("1","onChanel ----");
			finish();
			break;
		case R.id.btn_exitGame:
            Log.e("1","onExit ----");
            finish();
			ADMgr.closeGame();
            // Comes after finish and closeGame, so both are called before the process is ended.
            System.exit(0);

			break;
		default:
			break;
		}
	}

}
