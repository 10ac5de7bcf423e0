/*
 * Holds a response with a status code, a message and a nested object that carries a page address.
 * Both toString methods print every field, including a null obj.
 */
package valsazo.book.tool.model;

public class PolicyInfoModel {
    private int code;
    private String msg;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "PolicyInfoModel{code=" + code + ", msg=" + msg + ", obj=" + obj + "}";
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }

        @Override
        public String toString() {
            return "Obj{pageUrl=" + pageUrl + "}";
        }
    }
}
