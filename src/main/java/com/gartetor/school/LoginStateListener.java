package com.gartetor.school;

/**
 * Told by LoginHelper, on the main thread, how a login goes. method is the kind of login
 * (LoginHelper.METHOD_OPAC).
 */
public interface LoginStateListener {

	void loginStart(int method);

	void loginFinish(int method);

	void loginError(int method, String message);

	/** The stored login changed: screens that show it refresh. */
	void updateUI(int method);

	/** The portal asked for the user's details (result 2) and the login ended without them. */
	void onCompeleteInfoDialogDismiss(int method);
}
