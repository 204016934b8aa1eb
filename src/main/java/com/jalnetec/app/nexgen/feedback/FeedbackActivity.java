/*
 * Collects a feedback report made of an issue type picked from a list, an optional email and a
 * message, for the screen named by the SCREEN_ID extra. onCreate builds the views, wires this
 * package's listeners and loads the issue list. The listeners share state through package-visible
 * fields: IssueTypeSelectListener writes selectedIssue, and SendClickListener reads it together
 * with issueTypes, messageText and emailInput.
 */
package com.jalnetec.app.nexgen.feedback;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.vznavigator.SCHI545.R;

public class FeedbackActivity extends BaseActivity {
	EditText emailInput, messageText;
	private Editable initialText;
	String emailPrefix = "email:";
	String emailSeparator = ";";

	/**
	 * Caps both the message and the email field at 300 characters through LengthFilter.
	 */
	private static int MAX_LENGTH = 300;
	public static String EXTRA_SCREEN_ID = "SCREEN_ID";
	String[] issueTypes;
	short screenId;
	private Button issueTypeButton;
	private Button sendButton;
	private Button cancelButton;
	private int orientation;
	private boolean isSubmitted;

	/**
	 * -1 means no issue chosen yet; otherwise it is an index into issueTypes.
	 */
	int selectedIssue = -1;
	
	void showAlert(String text) {
		new DialogBuilder(this).setMessage(text).setCancelable(true)
			.setPositiveButton(getResources().getString(R.string.IDS_OK), new DismissListener(this)).show();
	}

	private void initViews() {
		setContentView(R.layout.feedback);

		messageText = (EditText) findViewById(R.id.message_text);
		messageText.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(MAX_LENGTH)
		});
		messageText.setImeOptions(EditorInfo.IME_ACTION_DONE);

		if (initialText != null) {
			messageText.setText(initialText);
		}

		emailInput = (EditText) findViewById(R.id.user_email);
		emailInput.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(MAX_LENGTH)
		});
		
		findViewById(R.id.header_back_icon).setOnClickListener(new BackButtonListener(this));

		issueTypeButton = (Button) findViewById(R.id.issue_type_button);
		issueTypeButton.setOnClickListener(new IssueTypeClickListener(this));
		// Runs before loadIssueTypes; selectedIssue is still -1 here, so issueTypes is not read.
		updateIssueTypeText();
		
		sendButton = (Button) findViewById(R.id.send_message);
		cancelButton = (Button) findViewById(R.id.cancel_message);
		sendButton.setOnClickListener(new SendClickListener(this));
		cancelButton.setOnClickListener(new CancelButtonListener(this));

		
		if (getActionBar() != null ) {
			getActionBar().hide();
		}
		
		((TextView) getView(R.id.header_title)).setText(R.string.IDS_GIVE_FEEDBACK);
		
		// A missing extra yields 1, which loadIssueTypes maps to the main-screen list.
		screenId = getIntent().getShortExtra(EXTRA_SCREEN_ID, (short) 1);
		
		loadIssueTypes();

		orientation = getResources().getConfiguration().orientation;
	}

	/**
	 * Highlights the current choice, or the first row when none is chosen; selectedIssue changes
	 * only when IssueTypeSelectListener receives a tap.
	 */
	final void showIssueTypeDialog() {
		
		new DialogBuilder(this).setTitle(getResources().getString(R.string.IDS_ISSUE_TYPE))
			.setSingleChoiceItems(issueTypes, selectedIssue == -1 ? 0 : selectedIssue, new IssueTypeSelectListener(this))
			.withCancelButton().show();
	}

	final void updateIssueTypeText() {
		
		if (selectedIssue != -1) {
			issueTypeButton.setText(issueTypes[selectedIssue]);
		}
	}

	/**
	 * Screen id 2 picks the detail-screen list, 12 the navigation-screen list, and any other value
	 * the main-screen list.
	 */
	private void loadIssueTypes() {
		if(screenId == 2) {
			issueTypes = getResources().getStringArray(R.array.detail_screen_issue_types);
		} else if(screenId == 12) {
			issueTypes = getResources().getStringArray(R.array.nav_screen_issue_types);
		} else {
			issueTypes = getResources().getStringArray(R.array.main_screen_issue_types);
		}
	}

	/**
	 * Maps the selected entry to a fixed code by comparing its text with localized string
	 * resources; text matching none of them yields OTHER. selectedIssue must be a valid index,
	 * which SendClickListener checks before calling.
	 */
	final String getIssueTypeCode() {
		String value = issueTypes[selectedIssue];
		if (value.equals(getResources().getString(R.string.IDS_ADDRESS_IS_INCORRECT))) {
			return "ADDRESS_INCORRECT";
		} else if (value.equals(getResources().getString(R.string.IDS_LOCATION_DOES_NOT_EXIST))) {
			return "LOCATION_DNE";
		} else if (value.equals(getResources().getString(R.string.IDS_IS_A_RESIDENCE))) {
			return "IS_RESIDENCE";
		} else if (value.equals(getResources().getString(R.string.IDS_BUSINESS_NAME_IS_INCORRECT))) {
			return "NAME_INCORRECT";
		} else if (value.equals(getResources().getString(R.string.IDS_PHONE_NUMBER_IS_INCORRECT))) {
			return "PHONE_INCORRECT";
		} else if (value.equals(getResources().getString(R.string.IDS_ONE_WAY_OR_RESTRICTED_STREET))) {
			return "ONEWAY_STREET";
		} else if (value.equals(getResources().getString(R.string.IDS_DIRECTIONS_ARE_NOT_CORRECTS))) {
			return "DIRECTION_INCORRECT";
		} else if (value.equals(getResources().getString(R.string.IDS_TRAFFIC))) {
			return "TRAFFIC";
		} else {
			return "OTHER";
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}


}
