/*
 * Serializable holder around one Variant. It starts with an empty Variant when built without one,
 * wraps a bare deserialized object in a Variant, and renders its inner value as JSON under the key
 * value.
 */
package kd.epm.epdm.common.spread.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kd.epm.epbs.common.util.JSONUtils;
import kd.epm.epdm.common.spread.common.variant.Variant;

public class CellData implements Serializable {
    private static final long serialVersionUID = 1L;
    private Variant value;

    public CellData() {
        value = new Variant();
    }

    public CellData(Variant value) {
        this.value = value;
    }

    public Variant getData() {
        return value;
    }

    public void setData(Variant value) {
        this.value = value;
    }

    /**
     * Reads exactly one object from the stream. Anything that is not already a Variant, including
     * null, is wrapped with new Variant(val), so value is non-null after loading.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Object val = in.readObject();
        if (!(val instanceof Variant)) {
            value = new Variant(val);
        } else {
            value = (Variant) val;
        }
    }

    /**
     * Throws NullPointerException if value was set to null through the constructor or setData.
     */
    public String toJSon() {
        StringBuilder json = new StringBuilder();
        json.append(JSONUtils.toJSON("value", value.getValue()));
        return json.toString();
    }

    @Override
    public String toString() {
        return "value=" + value;
    }
}
