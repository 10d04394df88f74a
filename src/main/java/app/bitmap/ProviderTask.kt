/*
 * Runs one of many unrelated tasks on a single untyped argument, selected by an integer type. Each
 * case casts arg to the class it expects and returns its own result, or Unit when the case only
 * has side effects. The tasks are: building a memory cache sized from the device's memory class,
 * decoding an image stream with EXIF rotation and sampling, running initializers and providers,
 * finishing ad setup, inflating view bindings for QR input fragments, and building serial
 * descriptors. If type and arg's runtime class don't match, the cast throws ClassCastException.
 */
package app.bitmap

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.ContextCompat

import app.ads.startup.AdsInitializer
import app.cache.BitmapPool
import app.cache.MemoryCacheResult
import app.cache.lru.LruMemoryCache
import app.core.ImageLoaderOptions
import app.decode.DecodeRequest
import coil3.decode.DecodeResult
import app.decode.Paints
import app.decode.Rotation
import app.decode.SourceHolder
import app.decode.SourceStream
import app.descriptor.ContextualDescriptor
import app.descriptor.PolymorphicSerializer
import app.descriptor.SerialDescriptor
import app.descriptor.SerialKinds
import app.exif.ExifReader
import app.image.OptionKeys
import app.image.ResizeKeys
import app.internal.Serializers
import listeners.TorchClickListener
import logging.AppLog
import app.noop.NoOpMemoryCache
import app.provider.Provider
import app.qr.databinding.CalendarEventBinding
import app.qr.databinding.ContactBinding
import app.qr.databinding.DynamicFormBinding
import app.qr.databinding.EmailBinding
import app.qr.databinding.LocationBinding
import app.qr.databinding.PhoneBinding
import app.qr.databinding.SmsBinding
import app.qr.databinding.TextBinding
import app.qr.databinding.UrlBinding
import app.qr.databinding.WifiBinding
import app.qr.input.CalendarEventFragment
import app.qr.input.ContactFragment
import app.qr.input.DynamicFormFragment
import app.qr.input.EmailFragment
import app.qr.input.LocationFragment
import app.qr.input.PhoneFragment
import app.qr.input.SmsFragment
import app.qr.input.TextFragment
import app.qr.input.UrlFragment
import app.qr.input.WifiFragment
import app.request.ElementsBuilder
import app.serializer.CommandBuilder
import app.serializer.ContextualBuilder
import app.serializer.PolymorphicBuilder
import coil3.size.Precision
import coil3.size.Scale
import app.startup.Initializer
import app.util.CommonUtils

import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.mobilefuse.sdk.vast.VastAdRenderer

import easy.launcher.preference.TextScaleListPreference

import kotlin.math.roundToInt

import okio.buffer

/**
 * Runs one of several small tasks on [arg], selected by [type].
 */
class ProviderTask(@JvmField val arg: Any?, @JvmField val type: Int) : () -> Any? {

    /**
     * Any type value not matched by an earlier branch, including negative values and values above
     * 28, reaches the final else branch and is cast to ContextualDescriptor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                (arg as Pair<*, *>).toList()
            }
            1 -> {
                val context = (arg as ImageLoaderOptions).context as Context
                // The cache takes 20% of the app's memory class, or 15% on low-RAM devices.
                var percent = 0.2
                try {
                    // A null service fails the !! and is swallowed by the catch, so the percent
                    // stays at 0.2.
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                // The bitmap pool is created with 0 and is shared by the cache and the returned
                // result.
                val bitmapPool = BitmapPool(0)
                // Fall back to 256 MB when the memory class can't be read.
                var memoryClass = 256
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // Apps that set the large-heap flag are sized from largeMemoryClass instead of
                    // memoryClass; either value is in megabytes.
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // For a memoryClass of 256 the size is 256 x 1048576 = 268435456 bytes; times 0.2
                // that gives 53687091 bytes, and times 0.15 it gives 40265318.
                val size = (percent * (memoryClass * 1_048_576L)).toLong()
                // A non-positive size, which only happens when the memory class is zero or less,
                // gives a cache that stores nothing.
                val strongMemoryCache = if (size > 0L) {
                    LruMemoryCache(size, bitmapPool)
                } else {
                    NoOpMemoryCache(bitmapPool, 14)
                }
                MemoryCacheResult(strongMemoryCache, bitmapPool)
            }
            2 -> {
                val boundsOptions = BitmapFactory.Options()
                arg as DecodeRequest
                val holder = SourceHolder(arg.body.source())
                // Every pass before the final decode reads from buffer.peek(), so no bytes are
                // consumed. The last decode then still sees the whole stream.
                val buffer = holder.buffer()

                // Read the image's dimensions.
                boundsOptions.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this call returns no bitmap and only fills
                // outWidth, outHeight, outMimeType and outConfig.
                BitmapFactory.decodeStream(buffer.peek().inputStream(), null, boundsOptions)

                // An exception captured by the holder during the bounds read is rethrown before
                // those bounds are used.
                holder.exception?.let {
                    throw it
                }

                boundsOptions.inJustDecodeBounds = false

                val mimeType = boundsOptions.outMimeType
                // For a format kind of 0, EXIF is read only for JPEG, WebP, HEIC and HEIF MIME
                // types; any other kind always reads it.
                val readExif = when (arg.format.kind) {
                    0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                            mimeType == "image/heic" || mimeType == "image/heif")
                    else -> true
                }

                var rotation = Rotation.NONE

                if (readExif) {
                    val exif = ExifReader(SourceStream(buffer.peek().inputStream()))
                    val orientation = exif.readOrientation()

                    // EXIF orientations 2, 4, 5 and 7 are mirrored.
                    val flip = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    // Orientations 3 and 4 map to 180 degrees, 5 and 8 to 270, and 6 and 7 to 90.
                    // Orientation 1, orientation 2 and unknown values map to 0, so orientation 2
                    // is a flip with no rotation.
                    val degrees = when (exif.readOrientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }

                    rotation = Rotation(flip, degrees)
                }

                holder.exception?.let {
                    throw it
                }

                boundsOptions.inMutable = false
                // The color space is only set when the option is present; otherwise the decoder's
                // default is left unchanged.
                if (ImageUtils.getExtra(arg.options, OptionKeys.colorSpace) != null) {
                    boundsOptions.inPreferredColorSpace = ImageUtils.getExtra(arg.options, OptionKeys.colorSpace)
                }
                boundsOptions.inPremultiplied = ImageUtils.getExtra(arg.options, OptionKeys.premultipliedAlpha)

                var config = ImageUtils.getExtra(arg.options, OptionKeys.bitmapConfig)
                val degrees = rotation.degrees
                val flip = rotation.flip

                // Rotated or flipped images are drawn into a new bitmap, which can't be a hardware bitmap.
                if ((flip || degrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }

                // RGB_565 has no alpha channel, so it is only used when the caller allows it, the
                // config is already ARGB_8888 and the source is JPEG, which carries no alpha.
                if (ImageUtils.getExtra(arg.options, OptionKeys.allowRgb565) && config == Bitmap.Config.ARGB_8888 &&
                    boundsOptions.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }

                // Keep RGBA_F16 for images that are encoded with it.
                boundsOptions.inPreferredConfig = if (boundsOptions.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                // Calculate the image's initial inSampleSize and inScaled values.
                val outWidth = boundsOptions.outWidth
                val outHeight = boundsOptions.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // For 90 or 270 degrees the decoded sides are swapped, so they are matched
                    // against the target in the orientation the image will be shown in.
                    val width = if (degrees == 90 || degrees == 270) outHeight else outWidth
                    val height = if (degrees == 90 || degrees == 270) outWidth else outHeight

                    val maxSize = ImageUtils.getExtra(arg.options, ResizeKeys.maxSize)
                    // Width and height are packed into the upper and lower 32 bits.
                    val dstSize = CommonUtils.computeDstSize(
                        width,
                        height,
                        arg.options.size,
                        arg.options.scale,
                        maxSize,
                    )
                    // Width comes from the upper 32 bits and height from the lower 32. Both must
                    // be positive, because the integer divisions below use them as divisors.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()

                    // Sampling only uses powers of two. For a 4000 x 3000 source and a 1000 x 1000
                    // target, this gives highestOneBit(4) = 4 for width and highestOneBit(3) = 2
                    // for height.
                    val widthInSampleSize = Integer.highestOneBit(width / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(height / dstHeight)
                    // FILL takes the smaller sample size so both sides still cover the target, and
                    // FIT takes the larger one; in the example this gives 2 for FILL and 4 for
                    // FIT. The result is never below 1.
                    val inSampleSize = when (arg.options.scale) {
                        Scale.FILL -> widthInSampleSize.coerceAtMost(heightInSampleSize)
                        Scale.FIT -> widthInSampleSize.coerceAtLeast(heightInSampleSize)
                    }.coerceAtLeast(1)
                    boundsOptions.inSampleSize = inSampleSize

                    // The multipliers give the remaining scale after sampling. In the FILL example
                    // the sampled image is 2000 x 1500, so X is 0.5, Y is about 0.667, and FILL
                    // keeps the larger value, 0.667, which gives about 1333 x 1000.
                    val inSampleSizeWidth = width / inSampleSize.toDouble()
                    val multipliersX = dstWidth / inSampleSizeWidth
                    val inSampleSizeHeight = height / inSampleSize.toDouble()
                    val multipliersY = dstHeight / inSampleSizeHeight
                    val multipliers = when (arg.options.scale) {
                        Scale.FILL -> multipliersX.coerceAtLeast(multipliersY)
                        Scale.FIT -> multipliersX.coerceAtMost(multipliersY)
                    }

                    // Inexact requests are never scaled up.
                    var scale = multipliers
                    if (arg.options.precision == Precision.INEXACT && scale > 1.0) {
                        scale = 1.0
                    }

                    boundsOptions.inScaled = scale != 1.0
                    if (boundsOptions.inScaled) {
                        // The density ratio inTargetDensity / inDensity equals scale. Using
                        // Int.MAX_VALUE on one side keeps the rounding error tiny; a scale of 2.0
                        // sets inDensity to 1073741824.
                        if (scale > 1.0) {
                            boundsOptions.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                            boundsOptions.inTargetDensity = Int.MAX_VALUE
                        } else {
                            boundsOptions.inDensity = Int.MAX_VALUE
                            boundsOptions.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                        }
                    }
                } else {
                    // We were unable to decode the image's bounds.
                    boundsOptions.inSampleSize = 1
                    boundsOptions.inScaled = false
                }

                // use closes the buffer after this last decode. This read starts at the beginning,
                // because the earlier reads only peeked.
                val decoded = buffer.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, boundsOptions)
                }
                holder.exception?.let {
                    throw it
                }
                // A null result means the bytes were read but could not be decoded into a bitmap.
                var bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode " +
                            "the image data read from the image source (e.g. network, disk, or memory) as it's not " +
                            "encoded as a valid image format."
                }
                val context = arg.options.context
                // This overwrites the density that BitmapFactory derives from inTargetDensity when
                // scaling, so later drawing is not rescaled by that very large value.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (flip || degrees > 0) {
                    val matrix = Matrix()
                    val dx = bitmap.width / 2f
                    val dy = bitmap.height / 2f
                    if (flip) {
                        // The flip is applied first and the rotation second, both around the
                        // bitmap's center.
                        matrix.postScale(-1f, 1f, dx, dy)
                    }
                    if (degrees > 0) {
                        matrix.postRotate(degrees.toFloat(), dx, dy)
                    }
                    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    // Rotating about the center can move the image out of the new bitmap. For a
                    // 400 x 200 bitmap turned 90 degrees, the mapped rect starts at (100, -100),
                    // so the translation by (-100, 100) moves it back to the origin.
                    if (rect.left != 0f || rect.top != 0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }

                    val flippedBitmap = when (degrees) {
                        // For 90 and 270 degrees the target swaps width and height. A null config
                        // falls back to ARGB_8888.
                        90, 270 -> Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        else -> Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }

                    Canvas(flippedBitmap).drawBitmap(bitmap, matrix, Paints.paint)

                    // The source is recycled once it has been drawn, so only the transformed copy
                    // stays in use.
                    bitmap.recycle()
                    bitmap = flippedBitmap
                }

                val resources = context.resources
                val image = ImageUtils.asImage(BitmapDrawable(resources, bitmap))
                // The flag is true when the image was downsampled or density-scaled, meaning it
                // has fewer pixels than the source at full size.
                DecodeResult(image, boundsOptions.inSampleSize > 1 || boundsOptions.inScaled)
            }
            // Reading value forces the parent's lazy value and returns it.
            3 -> {
                (arg as LazyHolder).parent.lazyValue.value
            }
            // Starts the initializer and returns Unit, not its result.
            4 -> {
                (arg as Initializer).start()
                Unit
            }
            5 -> {
                (arg as Provider).provide()
            }
            6 -> {
                // Returns arg unchanged.
                arg
            }
            7 -> {
                // The callback is unregistered and cleared before initialization is marked done.
                // Listeners then see isInitialized set to true when they run.
                val application = (arg as Activity).application
                AppLog.log("unregisterActivityLifecycleCallbacks: ")
                val callback = AdsInitializer.lifecycleCallbacks
                if (callback != null) {
                    application.unregisterActivityLifecycleCallbacks(callback)
                }
                AdsInitializer.lifecycleCallbacks = null

                AdsInitializer.isInitialized.set(true)
                // A reference whose target is gone is skipped. The list is cleared afterwards, so
                // each listener that was registered runs once per call.
                for (ref in AdsInitializer.initializedListeners) {
                    ref.get()?.invoke()
                }
                AdsInitializer.initializedListeners.clear()
                Unit
            }
            8 -> {
                arg as TextScaleListPreference
                // Pairs each scale value with its label.
                val scales = arg.context.resources.getStringArray(2130903043).map(String::toFloat)
                val labels = arg.context.resources.getStringArray(2130903042)

                scales.zip(labels)
            }
            9 -> {
                // Cases 9 to 13 each pass arg to a static method of its own class and return that
                // method's result.
                MobileFuseBannerAd.c(arg as MobileFuseBannerAd)
            }
            10 -> {
                MobileFuseInterstitialAd.d(arg as MobileFuseInterstitialAd)
            }
            11 -> {
                MobileFuseOmniAd.f(arg as MobileFuseOmniAd)
            }
            12 -> {
                MobileFuseRewardedAd.b(arg as MobileFuseRewardedAd)
            }
            13 -> {
                VastAdRenderer.a(arg as VastAdRenderer)
            }
            14 -> {
                AppLog.log("loadFullscreenAd: ad load complete")
                (arg as () -> Any?).invoke()
                Unit
            }
            15 -> {
                arg as CalendarEventFragment
                // Cases 15 to 24 inflate the view binding for their fragment type with the
                // fragment's layoutInflater and return the binding.
                CalendarEventBinding.inflate(arg.layoutInflater)
            }
            16 -> {
                arg as ContactFragment
                ContactBinding.inflate(arg.layoutInflater)
            }
            17 -> {
                arg as EmailFragment
                EmailBinding.inflate(arg.layoutInflater)
            }
            18 -> {
                arg as LocationFragment
                LocationBinding.inflate(arg.layoutInflater).also {
                    // The location binding also gets a TorchClickListener of type 11 on its
                    // picker, built with the fragment.
                    it.picker.listener = TorchClickListener(arg, 11)
                }
            }
            19 -> {
                arg as PhoneFragment
                PhoneBinding.inflate(arg.layoutInflater)
            }
            20 -> {
                arg as SmsFragment
                SmsBinding.inflate(arg.layoutInflater)
            }
            21 -> {
                arg as DynamicFormFragment
                DynamicFormBinding.inflate(arg.layoutInflater)
            }
            22 -> {
                arg as TextFragment
                TextBinding.inflate(arg.layoutInflater)
            }
            23 -> {
                arg as UrlFragment
                UrlBinding.inflate(arg.layoutInflater)
            }
            24 -> {
                arg as WifiFragment
                WifiBinding.inflate(arg.layoutInflater)
            }
            25 -> {
                (arg as Array<*>).iterator()
            }
            26 -> {
                (arg as Iterable<*>).iterator()
            }
            27 -> {
                arg as PolymorphicBuilder
                // Builds an open polymorphic descriptor with no type parameters. Its elements come
                // from ElementsBuilder with type 25, and the serializer is created for the
                // builder's base class.
                val descriptor = CommonUtils.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    SerialKinds.OPEN,
                    emptyArray<SerialDescriptor>(),
                    ElementsBuilder(arg, 25),
                )
                PolymorphicSerializer(descriptor, arg.baseClass)
            }
            28 -> {
                arg as ContextualBuilder
                // Builds a sealed descriptor with no type parameters, whose elements come from
                // CommandBuilder with type 0. The descriptor itself is returned, not a serializer.
                CommonUtils.buildSerialDescriptor(
                    "com.adsbynimbus.render.mraid.Command",
                    SerialKinds.SEALED,
                    emptyArray<SerialDescriptor>(),
                    CommandBuilder(arg, 0),
                )
            }
            else -> {
                arg as ContextualDescriptor
                // Looks up a serializer for the descriptor's kClass.
                Serializers.serializerFor(arg, arg.kClass)
            }
        }
    }

}
