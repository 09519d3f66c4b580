/*
 * Describes one creative item, with a type, image and video URLs, a title, width and height, and a
 * playing flag; all setters return this, so an item can be built in one chained expression.
 */
package com.belnetec.hldxj.model;

public class Creative {
    //创意类型
    private String type;
    //图片url
    private String imgUrl;
    //视频url
    private String videoUrl;
    private Long id;
    //标题
    private String title;
    //是否正在播放
    private boolean isPlaying;
    //宽度
    private Integer width;
    //高度
    private Integer height;

    /**
     * Width and height are boxed, so they stay null until set, and code that does arithmetic on
     * them must check for null first.
     */
    public Integer getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * The field is a primitive boolean, so it starts false and is never null; isPlaying and
     * setPlaying expose it under the bean property name playing.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public Creative setHeight(Integer height) {
        this.height = height;
        return this;
    }

    public Creative setId(Long id) {
        this.id = id;
        return this;
    }

    public Creative setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public Creative setPlaying(boolean playing) {
        isPlaying = playing;
        return this;
    }

    public Creative setTitle(String title) {
        this.title = title;
        return this;
    }

    public Creative setType(String type) {
        this.type = type;
        return this;
    }

    public Creative setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public Creative setWidth(Integer width) {
        this.width = width;
        return this;
    }
}
