package com.gartetor.ui;

/**
 * Base of the screens that show a picture (ImagePreviewActivity): a fragment screen counted in the
 * statistics like every BaseActivity.
 */
public class BaseImageActivity extends BaseActivity {
}
