package net.obbera.filter;

/**
 * A restriction value matched with like; toString gives the wrapped value's text.
 */
public class Like {

	private Object value;

	private LikeMode likeMode;

	public Like(final Object value, final LikeMode likeMode) {
		this.value = value;
		this.likeMode = likeMode;
	}

	public Object getValue() {
		return value;
	}

	public LikeMode getLikeMode() {
		return likeMode;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
