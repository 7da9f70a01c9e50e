/*
 * Guice bindings for the app's injector. The outer configure decodes the default cover and
 * installs the module from createModule, reads or creates a device id, maps each DAO interface to
 * its implementation, and binds single shared instances for the search history list, home folder
 * and cover cache. Installing the inner module runs its configure right away, so the home folder
 * and its .nomedia file exist before injection starts.
 */
package com.belvoro.zheda;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnoren.bookshelf.BookAdapter;
import com.elnoren.bookshelf.BookOperation;
import com.elnoren.bookshelf.BookShelf;
import com.elnoren.bookshelf.dao.ClassifyDao;
import com.elnoren.bookshelf.dao.RecentBookDao;
import com.elnoren.download.dao.ShelfDao;
import com.elnoren.other.CoverBitmapCache;
import com.elnoren.other.dao.IBookDao;
import com.elnoren.other.dao.IClassifyDao;
import com.elnoren.other.dao.IRecentBookDao;
import com.elnoren.other.dao.IShelfDao;
import com.elnoren.other.dao.SqliteBookDao;
import com.elnoren.other.util.ConstantModule;
import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import roboguice.inject.ContextSingleton;
import roboguice.inject.NullProvider;

public class GarteTorZheDaModule extends AbstractModule {

    /**
     * Read by configure to load the cover resource and the preferences, so it must be set before
     * the injector is built.
     */
    private final Context context;

    /** RoboGuice builds the app's injector with this module (roboguice_modules), handing it the application. */
    public GarteTorZheDaModule(Context context) {
        this.context = context;
    }

    @Override
    protected void configure() {
        // The cover is decoded once here, and that one Bitmap is injected wherever "defaultCover"
        // is asked for.
        install(createModule(BitmapFactory.decodeResource(context.getResources(), com.belvoro.R.drawable.default_cover)));
        // The id is read once while the injector is built, and every injection gets the same
        // string.
        bind(String.class).annotatedWith(Names.named("uniqueId")).toInstance(uniqueId(context));
        bind(BookAdapter.class);
        bind(IClassifyDao.class).to(ClassifyDao.class);
        bind(IRecentBookDao.class).to(RecentBookDao.class);
        // BookShelf also acts as the provider for BookViewEventAdapter, with one result per
        // context.
        bind(BookOperation.BookViewEventAdapter.class).toProvider(BookShelf.class).in(ContextSingleton.class);
        // BookShelf comes from a NullProvider, held once per context: the context scope holds the shelf itself.
        bind(BookShelf.class).toProvider(Key.get(new TypeLiteral<NullProvider<BookShelf>>(){})).in(ContextSingleton.class);
        // This single list is shared by the whole injector, not per context.
        bind(List.class).annotatedWith(Names.named("cloudSearchHistory")).toInstance(new ArrayList<>());
        bind(IShelfDao.class).to(ShelfDao.class);
        bind(IBookDao.class).to(SqliteBookDao.class);
        bind(File.class).annotatedWith(Names.named("homeFolder")).toInstance(ConstantModule.homeFolder);
        // A single cache, built with 100, is shared app-wide.
        bind(CoverBitmapCache.class).toInstance(new CoverBitmapCache(100));
    }

    /** This device's id, made once and kept in the preferences "device". */
    static String uniqueId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = preferences.getString("uniqueId", null);
        // A UUID has 36 characters; removing its four dashes leaves a 32-character id.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so later calls read this same id.
            preferences.edit().putString("uniqueId", id).commit();
        }
        return id;
    }

    /**
     * Public and static, so any cover bitmap can be passed in; the folder work happens only when
     * Guice runs configure.
     */
    public static com.google.inject.Module createModule(final Bitmap defaultCover) {
        return new AbstractModule() {

            @Override
            protected void configure() {
                if (!ConstantModule.homeFolder.exists())
                    ConstantModule.homeFolder.mkdirs();
                // keeps media scanners out of the home folder
                File f = new File(ConstantModule.homeFolder, ".nomedia");
                // An IOException is only printed, and the cover binding still goes ahead.
                if (!f.exists()) try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bind(Bitmap.class).annotatedWith(Names.named("defaultCover")).toInstance(defaultCover);
            }
        };
    }
}
