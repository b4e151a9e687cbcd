package tim.infobus.util.bin;

/**
 * Hex and ASCII dump of a byte buffer, 16 bytes a line.
 */
public class Dump {

	private static final int LINE = 16;
	private final byte[] data;
	private final int size;

	/**
	 * @param data the bytes to dump
	 * @param size how many bytes to show; -1 shows them all
	 */
	public Dump(byte[] data, int size) {
		this.data = data == null ? new byte[0] : data;
		this.size = size < 0 || size > this.data.length ? this.data.length : size;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		for (int off = 0; off < size; off += LINE) {
			String addr = Integer.toHexString(off);
			for (int i = addr.length(); i < 8; i++)
				buf.append('0');
			buf.append(addr).append("  ");
			StringBuffer ascii = new StringBuffer();
			for (int i = off; i < off + LINE; i++) {
				if (i < size) {
					int b = data[i] & 0xff;
					buf.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0xf, 16)).append(' ');
					ascii.append(b >= 0x20 && b < 0x7f ? (char) b : '.');
				} else {
					buf.append("   ");
				}
			}
			buf.append(' ').append(ascii).append('\n');
		}
		if (size < data.length)
			buf.append("... (").append(data.length - size).append(" more bytes)\n");
		return buf.toString();
	}
}
