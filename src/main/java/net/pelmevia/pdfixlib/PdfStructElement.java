/*
 * Wraps a native structure-element handle held in m_obj, reads its type, subtype and actual text
 * through native calls, and compares and hashes wrappers by that handle and their exact class.
 */
package net.pelmevia.pdfixlib;

public class PdfStructElement {
	/**
	 * return structure element type
	 */
	public native String GetType();

	/**
	 * return structure element subtype
	 */
	public native String GetSubtype();

	/**
	 * return actual text
	 */
	public native String GetActualText();

	protected long m_obj;

	public long getId() {
		return m_obj;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null || getClass() != obj.getClass())
			return false;

		PdfStructElement other = (PdfStructElement) obj;
		// Two wrappers are equal when they share the same handle.
		return (this.m_obj == other.m_obj);
	}

	@Override
	public int hashCode() {
		int hash = getClass().getName().hashCode();
		// Folds the 64-bit handle into an int by XOR of its high and low halves; for example,
		// handle 0x100000002 adds 3.
		hash += (int) (this.m_obj ^ (this.m_obj >>> 32));

		return hash;
	}
};
