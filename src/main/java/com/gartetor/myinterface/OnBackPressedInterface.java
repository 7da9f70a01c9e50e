package com.gartetor.myinterface;

/** A screen part that handles the back key first; true when it used the key. */
public interface OnBackPressedInterface {

	boolean onBackPressed();
}
