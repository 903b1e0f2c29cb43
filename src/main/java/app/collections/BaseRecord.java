/*
 * Abstract subclass of Base that adds nothing beyond a constructor calling super.
 */
package app.collections;

import app.base.Base;

public abstract class BaseRecord extends Base {
	public BaseRecord() {
		super();
	}
}
