/*
 * Parses the bundled JSON once with Gson into a cached holder and serves full or filtered copies
 * of its article and image lists. Every public method goes through the synchronized load, so the
 * first caller on any thread pays for the parse and later callers reuse the result.
 */
package valsazo.book.tool.helper;

import valsazo.book.tool.App;
import valsazo.book.tool.model.DataModel;
import valsazo.book.tool.model.ImageModel;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Articles and images from the bundled comic.json, read once.
 */
public class ComicRepository {
    private static Data data;

    private static class Data {
        List<DataModel> articles;
        List<ImageModel> images;
    }

    private static synchronized Data load() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open("comic.json"), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, Data.class);
            } catch (IOException e) {
                // A read failure is rethrown unchecked and data stays null, so the next call tries
                // again.
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    public static List<DataModel> getDataList() {
        return new ArrayList<>(load().articles);
    }

    public static List<DataModel> getArticles(String type) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel m : load().articles) {
            // Matching is exact and case-sensitive, and each call returns a new list.
            if (m.getType().equals(type)) {
                list.add(m);
            }
        }
        return list;
    }

    public static List<ImageModel> getImages(String type) {
        List<ImageModel> list = new ArrayList<>();
        for (ImageModel m : load().images) {
            if (m.getType().equals(type)) {
                list.add(m);
            }
        }
        return list;
    }
}
