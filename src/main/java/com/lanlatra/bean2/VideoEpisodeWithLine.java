/*
 * Copies an episode's title, URL, video id, parse state and alternative URL list, and adds the
 * name and index of the line it came from.
 */
package com.lanlatra.bean2;

public class VideoEpisodeWithLine extends VideoEpisode {

    private final int lineIndex;
    private final String lineName;

    public VideoEpisodeWithLine(VideoEpisode episode, String lineName, int lineIndex) {
        this.lineIndex = lineIndex;
        this.lineName = lineName;

        // Only the boolean is copied, so a source flag of 0 becomes 2 here.
        setParsed(episode.isParsed());
        setTitle(episode.getTitle());
        setUrl(episode.getSourceUrl());
        setVideoId(episode.getVideoId());

        // The copy shares the same list object as the source episode.
        setUrlListWithIndex(episode.getOtherUrls(), episode.getCurrentUrlIndex());
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public String getLineName() {
        return lineName;
    }
}
