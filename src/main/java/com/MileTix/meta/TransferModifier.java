package com.MileTix.meta;

import java.lang.reflect.Modifier;

/**
 * This class wraps an int bit mask that uses the java.lang.reflect.Modifier flag values.
 */
public class TransferModifier {

	private int code;

	public TransferModifier() {
	}

	/**
	 * The visibility setters change nothing when a bit is already set. The abstract and final
	 * calls exist to clear conflicting bits. ABSTRACT|FINAL (1040) becomes 1024, and
	 * ABSTRACT|STATIC (1032) also becomes 1024. PUBLIC|PRIVATE (3) stays 3.
	 */
	public TransferModifier(int code) {
		setCode(code);

		if (this.isPublic())
			this.setPublic(true);
		else if (this.isProtected())
			this.setProtected(true);
		else if (this.isPrivate())
			this.setPrivate(true);

		if (this.isAbstract())
			this.setAbstract(true);

		if (this.isFinal())
			this.setFinal(true);

	}

	public int getCode() {
		return this.code;
	}

	public boolean isAbstract() {
		return Modifier.isAbstract(this.getCode());
	}

	public boolean isFinal() {
		return Modifier.isFinal(this.getCode());
	}

	public boolean isInterface() {
		return Modifier.isInterface(this.getCode());
	}

	public boolean isNative() {
		return Modifier.isNative(this.getCode());
	}

	/**
	 * This is true only when none of the public, private and protected bits is set.
	 */
	public boolean isPackage() {
		return !this.isPublic() && !this.isPrivate() && !this.isProtected();
	}

	public boolean isPrivate() {
		return Modifier.isPrivate(this.getCode());
	}

	public boolean isProtected() {
		return Modifier.isProtected(this.getCode());
	}

	public boolean isPublic() {
		return Modifier.isPublic(this.getCode());
	}

	public boolean isStatic() {
		return Modifier.isStatic(this.getCode());
	}

	public boolean isSynchronized() {
		return Modifier.isSynchronized(this.getCode());
	}

	public boolean isTransient() {
		return Modifier.isTransient(this.getCode());
	}

	public boolean isVolatile() {
		return Modifier.isVolatile(this.getCode());
	}

	/**
	 * The code is stored as given. None of the exclusions the setters apply are made here.
	 */
	public void refresh(int code) {
		this.setCode(code);
	}

	/*
	 * The abstract flag is bit 10; a logical XOR on the bit flips its value if the requested state differs from the current one.
	 */
	public void setAbstract(boolean is) {
		// The XOR test is true only when the requested state differs from the current one, so
		// toggling the bit sets it to the requested state.
		if (is ^ this.isAbstract())
			this.setCode(this.code ^ Modifier.ABSTRACT); // bit 10;

		/*
		 * An abstract member cannot also be final, synchronized, static or native, so those flags are cleared.
		 */
		if (is) {
			this.setCode(code & (~Modifier.FINAL)); // bit 4 = 0
			this.setCode(code & (~Modifier.SYNCHRONIZED)); // bit 5 = 0
			this.setCode(code & (~Modifier.STATIC)); // bit 3 = 0
			this.setCode(code & (~Modifier.NATIVE)); // bit 8 = 0
		}
	}

	/**
	 * This stores the value raw. The exclusion rules live only in the public setters.
	 */
	protected void setCode(int code) {
		this.code = code;
	}

	public void setFinal(boolean is) {
		if (is ^ this.isFinal())
			this.setCode(this.code ^ Modifier.FINAL); // bit 4; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;

		/*
		 * A final member cannot also be volatile or abstract, so those flags are cleared.
		 */
		if (is) {
			this.setCode(code & (~Modifier.VOLATILE)); // bit 6 = 0
			this.setCode(code & (~Modifier.ABSTRACT)); // bit 10 = 0
		}

	}

	public void setInterface(boolean is) {
		if (is ^ this.isInterface())
			this.setCode(this.code ^ Modifier.INTERFACE); // bit 9; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;
	}

	public void setNative(boolean is) {
		if (is ^ this.isNative())
			this.setCode(this.code ^ Modifier.NATIVE); // bit 8; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;

		if (is)
			this.setCode(code & (~Modifier.ABSTRACT)); // bit 10 = 0

	}

	/**
	 * false forces public. true clears all three visibility bits.
	 */
	public void setPackage(boolean is) {
		if (is == false) {
			this.setPublic(true);
		} else {
			this.setPublic(false);
			this.setPrivate(false);
			this.setProtected(false);
		}

	}

	/**
	 * The other two visibility bits are cleared only when the private bit actually changes, and
	 * that happens for is=false too. For example, code 3 with setPrivate(false) becomes 0.
	 */
	public void setPrivate(boolean is) {
		if (is ^ this.isPrivate()) {
			this.setCode(this.code ^ Modifier.PRIVATE); // bit 1; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;
			this.setCode(code & (~Modifier.PROTECTED)); // bit 2 = 0
			this.setCode(code & (~Modifier.PUBLIC)); // bit 0 = 0
		}

	}

	public void setProtected(boolean is) {
		if (is ^ this.isProtected()) {
			this.setCode(this.code ^ Modifier.PROTECTED); // bit 2; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;
			this.setCode(code & (~Modifier.PUBLIC)); // bit 0 = 0
			this.setCode(code & (~Modifier.PRIVATE)); // bit 1 = 0
		}

	}

	public void setPublic(boolean is) {
		if (is ^ this.isPublic()) {
			this.setCode(this.code ^ Modifier.PUBLIC); // bit 0; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;
			this.setCode(code & (~Modifier.PROTECTED)); // bit 2 = 0
			this.setCode(code & (~Modifier.PRIVATE)); // bit 1 = 0

		}

	}

	public void setStatic(boolean is) {
		if (is ^ this.isStatic())
			this.setCode(this.code ^ Modifier.STATIC); // bit 3; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;

		if (is)
			this.setCode(code & (~Modifier.ABSTRACT)); // bit 10 = 0
	}

	public void setSynchronized(boolean is) {
		if (is ^ this.isSynchronized())
			this.setCode(this.code ^ Modifier.SYNCHRONIZED); // bit 5; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;

		if (is)
			this.setCode(code & (~Modifier.ABSTRACT)); // bit 10 = 0
	}

	public void setTransient(boolean is) {
		if (is ^ this.isTransient())
			this.setCode(this.code ^ Modifier.TRANSIENT); // bit 7; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;
	}

	public void setVolatile(boolean is) {
		if (is ^ this.isVolatile())
			this.setCode(this.code ^ Modifier.VOLATILE); // bit 6; if Current bit value = 1, set to 0 if Current bit value = 0, set to 1;

		if (is)
			this.setCode(code & (~Modifier.FINAL)); // bit 4 = 0
	}

	/**
	 * The modifier names appear in the order Modifier.toString uses, not the order they were set.
	 */
	public String toString() {
		return Modifier.toString(this.getCode());
	}

}
