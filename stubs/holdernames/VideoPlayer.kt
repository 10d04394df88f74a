// Stand-in for MobileFuse's video player (not served here), only named by app.holder.ObjectHolder (which nothing
// in this app constructs).
package com.mobilefuse.videoplayer

class VideoPlayer
