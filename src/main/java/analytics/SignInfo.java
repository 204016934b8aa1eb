/*
 * Holds the sign text and image bytes in landscape and portrait forms, all given once to the
 * constructor and returned unchanged by the RoadSignInformation getters.
 */
package analytics;

import com.evridor.navigation.data.RoadSignInformation;

public class SignInfo implements RoadSignInformation {

	private String signInfo;
	private byte[] imageBytes;
	private String signInfoPortrait;
	private byte[] imageBytesPortrait;

	/**
	 * Keeps references to the given arrays, so later changes to them by the caller show through
	 * the getters.
	 */
	public SignInfo(String signInfo, byte[] imageBytes, String signInfoPortrait, byte[] imageBytesPortrait) {
		this.signInfo = signInfo;
		this.imageBytes = imageBytes;
		this.signInfoPortrait = signInfoPortrait;
		this.imageBytesPortrait = imageBytesPortrait;
	}

	@Override
	public byte[] getImageData() {
		return imageBytes;
	}

	@Override
	public byte[] getImageDataPortrait() {
		return imageBytesPortrait;
	}

	@Override
	public String signInformation() {
		return signInfo;
	}

	@Override
	public String signInformationPortrait() {
		return signInfoPortrait;
	}

}
