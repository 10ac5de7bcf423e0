/*
 * Read-only article record whose private fields Gson fills from the bundled JSON. It is
 * Serializable, so instances can go through Java serialization.
 */
package valsazo.book.tool.model;

import java.io.Serializable;

public class DataModel implements Serializable {
    private String img, title, author, type, renqi, miaoshu, content;

    public String getImg() { return img; }

    public String getTitle() { return title; }

    public String getAuthor() { return author; }

    public String getType() { return type; }

    public String getRenqi() { return renqi; }

    public String getMiaoshu() { return miaoshu; }

    public String getContent() { return content; }
}
