/*
 * Receives a player view's status, progress, play-state and network-speed events; each method has
 * an empty default, so implementers override only what they need.
 */
package com.dalvodor.qakqak.player

import playback.PlayState

interface PlayerViewCallback {
    //播放状态变化
    fun onStatusChanged(currentStatus: PlayState, extra: Any?) {}
    //播放进度回调
    fun onProgressUpdate(position: Int, playable: Int, duration: Int) {}
    //播放状态更新
    fun onPlayStateChanged(playState: PlayState, extra: Any?) {}
    //网络速度回调
    fun onNetSpeed(speed: Int, extra: Any?) {}
}
