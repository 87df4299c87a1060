package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

/**
 * Full text of one news item (news/get), cached by id.
 */
@DatabaseTable(tableName = "news_details")
public class NewsDetails implements Storable {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String text;
    @DatabaseField
    private String image;
    @DatabaseField
    private int bonusId;
    @DatabaseField
    private String url;
    @DatabaseField
    private Date periodTill;
    /**
     * gallery packed as url|image| pairs; gallery itself is not a column.
     */
    @DatabaseField
    private String galleryPack;

    private List<ImgUrl> gallery;

    public NewsDetails() {
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Always 0: the row stores no mall.
     */
    @Override
    public int getMallId() {
        return 0;
    }

    public String getGalleryPack() {
        return galleryPack;
    }

    public void setGalleryPack(String galleryPack) {
        this.galleryPack = galleryPack;
    }

    public List<ImgUrl> getGallery() {
        return gallery;
    }

    public void setGallery(List<ImgUrl> gallery) {
        this.gallery = gallery;
    }
}
