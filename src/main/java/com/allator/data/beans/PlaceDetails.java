/*
 * A cached place description in "placeDetails", one row per place id. It holds the stored string
 * fields and four list fields that have no column. The class only holds values: each list and its
 * packed string have their own getter and setter, and neither is derived from the other here. A
 * row read from the table therefore has null lists until the packs are turned back into lists. It
 * declares no constructor, so ORMLite builds rows through Java's implicit no-argument one.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * Full description of one place. The lists are not columns: LocalRepo packs them into
 * categoryTitle (';'-joined category ids), packedBrands (';'-joined), packedPrograms and
 * packedGallery (JSON) before a write and rebuilds them after a read.
 */
@DatabaseTable(tableName = "placeDetails")
public class PlaceDetails implements Storable {

    /**
     * Primary key, so the table keeps at most one row per place id.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String preview;
    @DatabaseField
    private String phones;
    @DatabaseField
    private String site;
    @DatabaseField
    private String description;
    @DatabaseField
    private int floor;
    @DatabaseField
    private String mapcode;
    @DatabaseField
    private String vk;
    @DatabaseField
    private String instagram;
    @DatabaseField
    private String promoTitle;
    @DatabaseField
    private String categoryTitle;
    @DatabaseField
    private String packedBrands;
    @DatabaseField
    private String packedPrograms;
    @DatabaseField
    private String packedGallery;

    private List<Category> categories;
    private List<String> brands;
    private List<Program> program;
    private List<Murl> gallery;

    /**
     * A category id paired with its title. The class is static, so it needs no PlaceDetails
     * instance. Its fields are private and have no setters, so a Category cannot change after
     * construction.
     */
    public static class Category {
        private int id;
        private String title;

        /**
         * Both values are set only here. A category rebuilt from the ';'-joined ids gets its id
         * from the pack, and its title is whatever the caller passes.
         */
        public Category(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getMapcode() {
        return mapcode;
    }

    public void setMapcode(String mapcode) {
        this.mapcode = mapcode;
    }

    public String getVk() {
        return vk;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getPackedBrands() {
        return packedBrands;
    }

    public void setPackedBrands(String packedBrands) {
        this.packedBrands = packedBrands;
    }

    public String getPackedPrograms() {
        return packedPrograms;
    }

    public void setPackedPrograms(String packedPrograms) {
        this.packedPrograms = packedPrograms;
    }

    public String getPackedGallery() {
        return packedGallery;
    }

    public void setPackedGallery(String packedGallery) {
        this.packedGallery = packedGallery;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Stores the list reference itself, without copying; categoryTitle is left unchanged.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<String> getBrands() {
        return brands;
    }

    /**
     * Stores the given list without copying; packedBrands is left unchanged.
     */
    public void setBrands(List<String> brands) {
        this.brands = brands;
    }

    public List<Program> getProgram() {
        return program;
    }

    /**
     * Stores the given list without copying; packedPrograms is left unchanged.
     */
    public void setProgram(List<Program> program) {
        this.program = program;
    }

    /**
     * Returns the gallery list itself. Each entry is a Murl whose only field is url, so it holds a
     * single image address.
     */
    public List<Murl> getGallery() {
        return gallery;
    }

    public void setGallery(List<Murl> gallery) {
        this.gallery = gallery;
    }

    /**
     * No mall is stored for this record.
     */
    @Override
    public int getMallId() {
        return 0;
    }
}
