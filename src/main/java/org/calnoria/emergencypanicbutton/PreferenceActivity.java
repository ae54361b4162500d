/*
 * Shows and edits a last name, three contacts and a panic message, stored in the private "Data"
 * shared preferences. The fields start read-only. The edit button unlocks them, fills them from
 * storage and swaps itself for the save button. Save writes all five values under fixed keys,
 * locks the fields, reloads them, then opens MainActivity and finishes. Both listeners reuse the
 * share and edit fields, and the back key also leads to MainActivity.
 */
package org.calnoria.emergencypanicbutton;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class PreferenceActivity extends Activity{
	
	
	/**
	 * These inputs start disabled, and only the edit button enables them.
	 */
	private EditText lname_ET, contact1_ET, contact2_ET, contact3_ET,panicmessage_ET;
	private TextView fname_ET;
	SharedPreferences share;
	Editor  edit;
	private Button save_B,edit_B;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preference);
		
		lname_ET = (EditText)findViewById(R.id.lname_ET);
		contact1_ET = (EditText)findViewById(R.id.contact1_ET);
		contact2_ET = (EditText)findViewById(R.id.contact2_ET);
		contact3_ET = (EditText)findViewById(R.id.contact3_ET);
		panicmessage_ET = (EditText) findViewById(R.id.panicmessage_ET);
		fname_ET = (TextView)findViewById(R.id.fname_ET);
		fname_ET.setTextColor(Color.WHITE);
		
		// This default is written to storage only if save is pressed after edit.
		panicmessage_ET.setText("NEEDS HELP!!");
		

		lname_ET.setEnabled(false);
		contact1_ET.setEnabled(false);
		contact2_ET.setEnabled(false);
		contact3_ET.setEnabled(false);
		panicmessage_ET.setEnabled(false);
		

		
		save_B = (Button) findViewById(R.id.save_B);
		// Save stays hidden until the edit button shows it, so the form is always unlocked and
		// filled from storage first.
		save_B.setVisibility(View.INVISIBLE);
		save_B.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String lname = lname_ET.getText().toString();
				String contact1 = contact1_ET.getText().toString();
				String contact2= contact2_ET.getText().toString();
				String contact3 = contact3_ET.getText().toString();
				String panicMessage  = panicmessage_ET.getText().toString();
				
								
				// The keys written here must match those read by the edit button, and "Data" with
				// MODE_PRIVATE names the same preferences file.
				share = getSharedPreferences("Data", MODE_PRIVATE);
				edit = share.edit();
				
				edit.putString("slName", lname);
				edit.putString("sContact1", contact1);
				edit.putString("sContact2", contact2);
				edit.putString("sContact3", contact3);
				edit.putString("sPanicMessage", panicMessage);
				
			
				
				
				// commit writes before returning, so the reads just below see the values saved
				// here.
				edit.commit();
			
				
					lname_ET.setEnabled(false);
					contact1_ET.setEnabled(false);
					contact2_ET.setEnabled(false);
					contact3_ET.setEnabled(false);	
			
					panicmessage_ET.setEnabled(false);
			
					
					// A single space is returned only for a key that was never stored.
					lname_ET.setText(share.getString
								("slName", " "));
				
					contact1_ET.setText(share.getString
							("sContact1", " "));

					contact2_ET.setText(share.getString
							("sContact2", " "));
					contact3_ET.setText(share.getString
							("sContact3", " "));

					panicmessage_ET.setText(share.getString
							("sPanicMessage", " "));
					Toast.makeText(getApplicationContext(), "Done!",
							Toast.LENGTH_LONG).show();
					// Calling finish() does not end this method, so the two visibility changes
					// after it still run.
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(intent);
					finish();
					edit_B.setVisibility(View.VISIBLE);
					save_B.setVisibility(View.INVISIBLE);
				
			}
		});
		
		
		
		// This is assigned before any click can happen, so the save listener above can already use
		// edit_B.
		edit_B = (Button)findViewById(R.id.edit_B);
	
		
		edit_B.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {	
				
					lname_ET.setEnabled(true);
					contact1_ET.setEnabled(true);
					contact2_ET.setEnabled(true);
					contact3_ET.setEnabled(true);
				
					panicmessage_ET.setEnabled(true);
				
				
				share = getSharedPreferences("Data", MODE_PRIVATE);
				
				// A key that was never saved reads as a single space, while a saved empty string
				// reads back empty.
				String lname = share.getString("slName", " ");
				String contact1 = share.getString("sContact1", " ");
				String contact2 = share.getString("sContact2", " ");
				String contact3 = share.getString("sContact3", " ");
				String panicMessage = share.getString("sPanicMessage", " ");
				
				
				
					
				
				lname_ET.setText(lname);
				contact1_ET.setText(contact1);
				contact2_ET.setText(contact2);
				contact3_ET.setText(contact3);
				if(share.getString("sPanicMessage", "") != "") {
					panicmessage_ET.setText(panicMessage);
				}
				// If no message is stored, or the stored one is empty, the built-in default is
				// shown again.
				if(share.getString("sPanicMessage", "").equals(""))
					panicmessage_ET.setText("NEEDS HELP!!");

				save_B.setVisibility(View.VISIBLE);
					edit_B.setVisibility(View.INVISIBLE);
		
				
			}
		});
		
		
	}
	
@Override
	public void onBackPressed() {
		// After the default back handling, this starts a new MainActivity and then finishes this
		// screen.
		super.onBackPressed();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	
}
