package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.FeedbackType
import com.lanlatra.bean2.FreeAdTime
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.player.bean2.RecommendVideo
import io.reactivex.rxjava3.core.Observer

/**
 * 视频相关
 */
interface VideoService {

    /**
     * 视频详情
     *
     * @param id 视频id
     * @param sourceId 当前线路id
     */
    fun getVideoDetail(id: String, userId: String?, observer: Observer<BaseResponse<VideoDetail>>)
    /**
     * 设置已读
     * @param vid 漫画id
     */
    fun markVideoRead(ids: String, observer: Observer<BaseResponse<Void?>>)
    /**
     * 视频评分
     *
     * @param vid 视频id
     * @param rating 评分
     */
    fun submitVideoRating(type: Int, handleId: Int, observer: Observer<BaseResponse<Void?>>)
    /**
     * 添加收藏
     *
     * @param pid 视频id
     * @param sort 新的顺序
     */
    fun addVideoCollection(id: Int, type: Int, observer: Observer<BaseResponse<Void?>>)
    /**
     * 获取视频反馈问题类型
     */
    fun getFeedbackTypes(observer: Observer<BaseResponse<List<FeedbackType>>>)
    /**
     * 点赞、取消点赞、反对、取消反对
     * @param id 漫画id
     * @param pid 章节id
     */
    fun likeVideo(id: Int, userId: Int, type: Int, sourceId: Long, progress: Boolean, observer: Observer<BaseResponse<VideoLike?>>)
    /**
     * 推荐观看
     *
     * @param vid 视频id
     */
    fun getRecommendVideos(id: Int, typeId: Int, videoId: String?, observer: Observer<BaseResponse<RecommendVideo>>)
    /**
     * 视频关注
     */
    fun setVideoFollow(id: Int, isTop: Boolean, observer: Observer<BaseResponse<Void?>>)
    /**
     * 免广告时间
     *
     */
    fun getFreeAdTime(observer: Observer<BaseResponse<FreeAdTime>>)
    /**
     * @param id 视频id
     */
    fun loadVideoDetail(id: String, userId: String?, callback: ((VideoDetail?) -> Unit)?, observer: Observer<BaseResponse<VideoDetail>>)
    /**
     * 提交视频反馈
     *
     * @param vid 视频id
     * @param oid 线路id
     * @param qid 子剧id
     * @param qname 子剧名
     */
    fun submitVideoReport(content: String, videoId: Int, serial: Int, showId: String?, observer: Observer<BaseResponse<Void>>)
}
