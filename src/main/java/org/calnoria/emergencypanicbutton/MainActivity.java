package org.calnoria.emergencypanicbutton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The app's start, and the screen that Save and Back on the settings screen land on. Its button
 * opens the settings screen.
 */
public class MainActivity extends Activity{
	
	private Button settings_B;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		settings_B = (Button)findViewById(R.id.settings_B);
		settings_B.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), PreferenceActivity.class);
				startActivity(intent);
			}
		});
	}
}
