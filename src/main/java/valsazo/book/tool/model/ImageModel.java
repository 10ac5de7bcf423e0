/*
 * Read-only image record whose private fields Gson fills from the bundled JSON; ComicRepository
 * filters on its type.
 */
package valsazo.book.tool.model;

public class ImageModel {
    private String smallUrl, gifUrl, tags, type;

    public String getSmallUrl() { return smallUrl; }

    public String getGifUrl() { return gifUrl; }

    public String getTags() { return tags; }

    public String getType() { return type; }
}
