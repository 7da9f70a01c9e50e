package com.gartetor.scholarship;

/**
 * The academic-resource module's link to the app: the app hands it a callback that knows the
 * signed-in user and records the books put on the shelf.
 */
public class ScholarshipManager {

	/** What the module asks of the app. */
	public interface ScholarshipActionCallback {
		int getSchoolId();

		String getUsername();

		void onBookDownload(int schoolId, String dxNumber, int ssid, String d);
	}

	private static ScholarshipManager instance;

	private ScholarshipActionCallback scholarshipActionCallback;

	private ScholarshipManager() {
	}

	public static synchronized ScholarshipManager getInstance() {
		if (instance == null) {
			instance = new ScholarshipManager();
		}
		return instance;
	}

	public void setScholarshipActionCallback(ScholarshipActionCallback scholarshipActionCallback) {
		this.scholarshipActionCallback = scholarshipActionCallback;
	}

	/** The signed-in user's school, -1 when the app has not told. */
	public int getSchoolId() {
		return scholarshipActionCallback == null ? -1 : scholarshipActionCallback.getSchoolId();
	}

	/** The signed-in user's name, null when the app has not told. */
	public String getUsername() {
		return scholarshipActionCallback == null ? null : scholarshipActionCallback.getUsername();
	}

	/** A book of the channel (dxNumber, d) was put on the shelf as ssid. */
	public void onBookDownload(int schoolId, String dxNumber, int ssid, String d) {
		if (scholarshipActionCallback != null) {
			scholarshipActionCallback.onBookDownload(schoolId, dxNumber, ssid, d);
		}
	}
}
