/*
 * Holds a flag together with a list of selectable entries, each with display text, a value, and
 * disabled and selected flags, laid out as the key comment below shows. Accessors only store and
 * return fields.
 */
package com.telbevio.customer.bean.checkout;

import java.util.List;

public class BMGeneGroup {


    /**
     * IsLinkedPI : true/false
     * SelectListItem : [{"Disabled": true/false,"Selected": true/false,"Text": "string","Value": "string"}]
     */


    private boolean IsLinkedPI;

    /**
     * Null until set. Several entries may each be marked Selected, since nothing here limits the
     * selection to one.
     */
    private List<Item> SelectListItem;

    /**
     * The boolean accessors are named isLinkedPI and setLinkedPI, without the Is prefix of the
     * field.
     */
    public boolean isLinkedPI() {
        return IsLinkedPI;
    }

    public void setLinkedPI(boolean linkedPI) {
        IsLinkedPI = linkedPI;
    }

    public List<Item> getSelectListItem() {
        return SelectListItem;
    }

    public void setSelectListItem(List<Item> selectListItem) {
        SelectListItem = selectListItem;
    }

    public static class Item {
        private boolean Disabled;
        private boolean Selected;
        private String Text;
        private String Value;

        public boolean isDisabled() {
            return Disabled;
        }

        public void setDisabled(boolean disabled) {
            Disabled = disabled;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean selected) {
            Selected = selected;
        }

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }
}
