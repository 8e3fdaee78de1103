package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * A picture in the picker: its file path, whether it is ticked, and its index in the picker's
 * grid. Travels between the Sanger screens inside Bundles (Serializable through BaseModel).
 */
public class BMPicPath extends BaseModel {

    private String path;
    private boolean choose;
    private int position;

    public BMPicPath(String path) {
        this.path = path;
    }

    public BMPicPath(String path, boolean choose, int position) {
        this.path = path;
        this.choose = choose;
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getPosition() {
        return position;
    }
}
