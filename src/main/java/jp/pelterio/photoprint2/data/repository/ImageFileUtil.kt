/*
 * Loads photos from content URIs, reads and repairs their EXIF dates, and builds bitmaps that are
 * turned upright, trimmed and scaled to just cover a paper size. It then writes the bitmaps to
 * app-private storage and copies EXIF onto the result. readRotateResizeTrimming is the main path:
 * getExif and getSize supply the orientation and upright dimensions, calcTrimMatrix maps a
 * trimming rectangle into stored pixel coordinates for BitmapRegionDecoder, calcMatrix turns the
 * decoded pixels, and getScale picks the final size. saveImage compresses a bitmap and then checks
 * the written file through validateCompressedImage and the end-marker tests.
 * rebuildBrokenExifImage re-saves a file whose bounds cannot be read, and updateExif copies a
 * whole attribute set by reflection.
 */
package jp.pelterio.photoprint2.data.repository

import exif.ExifFields
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import logging.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteOrder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 画像ファイル制御クラス
 */
class ImageFileUtil( private val context: Context) {
	/**
	 * context supplies the ContentResolver for URI reads, plus filesDir and openFileOutput for
	 * saves.
	 */
	init{ Logger.log() }

	/**
	 * 回転行列計算
	 */
	internal fun calcMatrix(orientation: Int): Matrix {
		// Orientations 0 (UNDEFINED) and 1 (NORMAL) leave the identity matrix, so
		// readRotateResizeTrimming can skip the copy by comparing the result with a fresh
		// Matrix(). Unknown values also fall through to identity.
		val matrix = Matrix()
		when (orientation) {
			ExifInterface.ORIENTATION_UNDEFINED -> Logger.log()
			ExifInterface.ORIENTATION_NORMAL -> Logger.log()
			ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f) // 左右反転
			ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
			ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
				matrix.postScale(-1f, 1f) // 左右反転
				matrix.postRotate(180f)
			}
			ExifInterface.ORIENTATION_TRANSPOSE -> {
				matrix.postScale(-1f, 1f) // 左右反転
				matrix.postRotate(-90f)
			}
			ExifInterface.ORIENTATION_TRANSVERSE -> {
				matrix.postScale(-1f, 1f) // 左右反転
				matrix.postRotate(90f)
			}
			ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
			ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(-90f)
		}
		return matrix
	}

	/**
	 * トリミング矩形行列計算
	 */
	internal fun calcTrimMatrix(orientation: Int, rect: Rect, imageSize: Size): Rect {
		// Maps a rectangle given in the upright frame, where the EXIF orientation has been
		// applied, into the stored pixel frame of size imageSize, which is what
		// BitmapRegionDecoder reads. Example for ROTATE_90 with a stored size of 4000x3000:
		// upright rect (0,0,1000,500) becomes (0, 3000-1000=2000, 500, 3000). TRANSPOSE and
		// TRANSVERSE pass the swapped size to one of the two steps, because the flip and the
		// rotation work in frames of different shape.
		return when (orientation) {
			ExifInterface.ORIENTATION_UNDEFINED -> { Logger.log(); rect }
			ExifInterface.ORIENTATION_NORMAL -> { Logger.log(); rect }
			ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipRect(rect, imageSize) // 左右反転
			ExifInterface.ORIENTATION_ROTATE_180 -> rotateRect(rect, -180f, imageSize) // 180度反時計回りに回転
			ExifInterface.ORIENTATION_FLIP_VERTICAL -> rotateRect(flipRect(rect, imageSize), -180f, imageSize) // 左右反転→180度回転
			ExifInterface.ORIENTATION_TRANSPOSE -> rotateRect(flipRect(rect, imageSize), -90f, Size(imageSize.height, imageSize.width)) // 左右反転→-90度回転(270度反転)
			ExifInterface.ORIENTATION_TRANSVERSE -> rotateRect(flipRect(rect, Size(imageSize.height, imageSize.width)), 90f, imageSize) // 左右反転→ 90度回転 (-270度反転)
			ExifInterface.ORIENTATION_ROTATE_90 -> rotateRect(rect, -90f, imageSize) // 90度反時計回りに回転
			ExifInterface.ORIENTATION_ROTATE_270 -> rotateRect(rect, 90f, imageSize) // 270度反時計回りに回転(-90度回転 )
			else -> rect
		}
	}

	/**
	 * 日付のエラーチェック＆補正
	 */
	@Suppress("SpellCheckingInspection")
	@SuppressLint("SimpleDateFormat")
	private fun checkDateTimeOriginal(exif: ExifInterface): ExifInterface {
		// Sanitizes the date tags in memory only; nothing is saved here, and the same object is
		// returned for chaining.
		val dateTimeOriginal = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
		dateTimeOriginal?.let { date ->
			try {
				// SimpleDateFormat is lenient by default, so a zero date such as "0000:00:00
				// 00:00:00" can still parse. That is why the explicit padding and zero checks
				// below run even after a successful parse.
				val format = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
				format.parse(date)
			} catch (e: ParseException){
				// An unparsable DateTimeOriginal clears all three timestamp tags, so later readers
				// such as getDateTimeOriginalByExif never see a half-valid set.
				exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, null)
				exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, null)
				exif.setAttribute(ExifInterface.TAG_DATETIME, null)
			}
			// Runs whether or not parsing failed. Values padded with two spaces, or the all-zero
			// date, clear every non-null tag listed in ExifFields.DATE_TAGS.
			if (date.startsWith("  ") || date.endsWith("  ") || date == "0000:00:00 00:00:00") {
				for (tag in ExifFields.DATE_TAGS) {
					if (tag != null) {
						exif.setAttribute(tag, null)
					}
				}
			}
		}
		return exif
	}

	/**
	 * 矩形を左右反転する
	 * @return 反転後の画像矩形
	 */
	private fun flipRect(rect: Rect, imageSize: Size): Rect {
		// Mirrors left and right about the image width. Example with width 4000: left 100, right
		// 600 becomes left 3400, right 3900. Top and bottom stay the same.
		return Rect(
			(imageSize.width - rect.right),
			rect.top,
			(imageSize.width - rect.left),
			rect.bottom
		)
	}

	/**
	 * BitmapRegionDecoderのゲッター
	 */
	@Throws(IOException::class)
	internal fun getBitmapRegionDecoder(inputStream: InputStream): BitmapRegionDecoder? {
		// On API 31 and above the overload without the shareable flag is used; older releases keep
		// the deprecated overload with isShareable set to true.
		return if (SDK_INT >= 31) {
			getBitmapRegionDecoderAndroidS(inputStream)
		} else {
			@Suppress("DEPRECATION")
			BitmapRegionDecoder.newInstance(inputStream, true)
		}
	}
	@TargetApi(31)
	@Throws(IOException::class)
	private fun getBitmapRegionDecoderAndroidS(inputStream: InputStream): BitmapRegionDecoder? {
		return BitmapRegionDecoder.newInstance(inputStream)
	}

	/**
	 * 画像の写真用紙からのサイズに対する倍率取得
	 */
	internal fun getScale(physicalSize: Size, paperSize: Size): Float {
		// Returns the larger of paperW/physW and paperH/physH in both branches, so the scaled
		// image covers the paper in both directions. Example: physical 4000x3000 on paper
		// 1800x1200 gives heightScale 0.4, and 0.4×4000=1600 is not above 1800, so the result is
		// 1800/4000=0.45, giving 1800x1350.
		return if (physicalSize.width > physicalSize.height) {
			// 横が大きい
			val heightScale = paperSize.height / physicalSize.height.toFloat()
			if (heightScale * physicalSize.width > paperSize.width) {
				heightScale
			} else {
				paperSize.width / physicalSize.width.toFloat()
			}
		} else {
			// 縦が大きい
			val widthScale = paperSize.width / physicalSize.width.toFloat()
			if (widthScale * physicalSize.height > paperSize.height) {
				widthScale
			} else {
				paperSize.height / physicalSize.height.toFloat()
			}
		}
	}

	/**
	 * JPEG 終端マーカー(FFD9)の検証
	 */
	private fun hasJpegEoiMarker(file: File): Boolean {
		// Reads only the last two bytes. A file shorter than 2 bytes, a short read or any I/O
		// exception yields false.
		return try {
			RandomAccessFile(file, "r").use { raf ->
				val fileSize = raf.length()
				if (fileSize < 2) {
					false
				} else {
					raf.seek(fileSize - 2)
					val ccc = ByteArray(2)
					raf.read(ccc) == 2 &&
					ccc[0] == 0xFF.toByte() &&
					ccc[1] == 0xD9.toByte()
				}
			}
		} catch (ee: Exception) {
			false
		}
	}

	/**
	 * PNG 終端の IEND チャンクの検証
	 */
	private fun hasPngIendChunk(file: File): Boolean {
		// Compares the last 12 bytes of the file with this trailer byte for byte. A shorter file
		// or any exception yields false.
		val iend = byteArrayOf(
			0, 0, 0, 0,
			'I'.code.toByte(), 'E'.code.toByte(), 'N'.code.toByte(), 'D'.code.toByte(),
			0xAE.toByte(), 0x42.toByte(), 0x60.toByte(), 0x82.toByte()
		)
		return try {
			RandomAccessFile(file, "r").use { raf ->
				val len = raf.length()
				if (len < iend.size) {
					false
				} else {
					raf.seek(len - iend.size)
					val ccc = ByteArray(iend.size)
					raf.read(ccc) == iend.size && ccc.contentEquals(iend)
				}
			}
		} catch (ee: Exception) {
			false
		}
	}

	/**
	 * 終端のみを軽量検証する
	 */
	internal fun hasValidEndMarker(file: File, format: Bitmap.CompressFormat
	): Boolean {

		// Formats other than JPEG and PNG pass without a check, so validateCompressedImage then
		// relies only on the bounds decode.
		return when (format) {
			Bitmap.CompressFormat.JPEG -> hasJpegEoiMarker(file)
			Bitmap.CompressFormat.PNG -> hasPngIendChunk(file)
			else -> true
		}
	}

	/**
	 * 作業画像生成時のExif更新用
	 */
	@SuppressLint("InlinedApi")
	private suspend fun minimumUpdateExif(fromExif: ExifInterface?, updateExif: ExifInterface?) {

		// Does nothing unless both objects are non-null. Only the listed tags that exist in
		// fromExif are copied, and tags already in updateExif that are not in the list are kept.
		withContext(Dispatchers.IO) {
			if (fromExif != null && updateExif != null) {

				// タグ構造改良するなら、最小限のタグ構造案
				val readExifTags = arrayOf(
					ExifInterface.TAG_DATETIME_ORIGINAL,
					ExifInterface.TAG_WHITE_BALANCE,
					ExifInterface.TAG_WHITE_POINT,
					ExifInterface.TAG_REFERENCE_BLACK_WHITE,
					ExifInterface.TAG_BRIGHTNESS_VALUE,
					ExifInterface.TAG_COLOR_SPACE,
					ExifInterface.TAG_CONTRAST,
					ExifInterface.TAG_EXPOSURE_BIAS_VALUE,
					ExifInterface.TAG_EXPOSURE_INDEX,
					ExifInterface.TAG_EXPOSURE_MODE,
					ExifInterface.TAG_EXPOSURE_PROGRAM,
					ExifInterface.TAG_EXPOSURE_TIME,
					ExifInterface.TAG_RECOMMENDED_EXPOSURE_INDEX,
					ExifInterface.TAG_ISO_SPEED,
					ExifInterface.TAG_APERTURE_VALUE,
					ExifInterface.TAG_FLASH,
					ExifInterface.TAG_FLASH_ENERGY,
					ExifInterface.TAG_GAMMA,
					ExifInterface.TAG_GAIN_CONTROL,
					ExifInterface.TAG_LIGHT_SOURCE,
					ExifInterface.TAG_SUBSEC_TIME,
					ExifInterface.TAG_SUBSEC_TIME_ORIGINAL,
					ExifInterface.TAG_EXIF_VERSION,
					ExifInterface.TAG_MODEL
				)
				// This changes fromExif in memory only; the orientation tag is not in the copy
				// list anyway.
				fromExif.resetOrientation()
				for (tag in readExifTags) {
					val attribute = fromExif.getAttribute(tag)
					if (attribute != null) {
						updateExif.setAttribute(tag, attribute)
					}
				}
				try {
					updateExif.saveAttributes()
				} catch (e: IOException) {
					// Rethrown with context so that callers such as rebuildBrokenExifImage
					// propagate a save failure instead of ignoring it.
					throw IOException("Exif minimum Update IOException. ", e)
				}
			}
		}
	}

	/**
	 * 矩形オブジェクトの回転
	 */
	private fun rotateRect(rect: Rect, degree: Float, imageSize: Size): Rect {
		// Each angle and its equivalent (90 and -270, 180 and -180, 270 and -90) share a formula;
		// any other angle returns rect unchanged. imageSize is the frame that the result lives in.
		return when (degree) {
			0f -> rect
			360f -> rect
			// Example with width 3000: rect (0,0,500,1000) becomes (3000-1000=2000, 0,
			// 3000-0=3000, 500).
			90f -> Rect(
				(imageSize.width - rect.bottom),
				rect.left,
				(imageSize.width - rect.top),
				rect.right
			)
			-270f -> Rect(
				(imageSize.width - rect.bottom),
				rect.left,
				(imageSize.width - rect.top),
				rect.right
			)
			180f -> Rect(
				(imageSize.width - rect.right),
				(imageSize.height - rect.bottom),
				(imageSize.width - rect.left),
				(imageSize.height - rect.top)
			)
			-180f -> Rect(
				(imageSize.width - rect.right),
				(imageSize.height - rect.bottom),
				(imageSize.width - rect.left),
				(imageSize.height - rect.top)
			)
			// Example with height 3000: rect (0,0,1000,500) becomes (0, 2000, 500, 3000);
			// calcTrimMatrix uses this for ROTATE_90.
			270f -> Rect(
				rect.top,
				(imageSize.height - rect.right),
				rect.bottom,
				(imageSize.height - rect.left)
			)
			-90f -> Rect(
				rect.top,
				(imageSize.height - rect.right),
				rect.bottom,
				(imageSize.height - rect.left)
			)
			else -> rect
		}
	}

	/**
	 * 保存直後の画像を検証
	 */
	internal suspend fun validateCompressedImage(file: File,originalBitmap: Bitmap, format: Bitmap.CompressFormat
	): Boolean {
		// The cheap checks run first (existence, nonzero length, end marker), and only then a
		// bounds-only decode. The decoded dimensions must equal originalBitmap exactly, so a
		// bitmap that was changed before compression would fail here.
		return withContext(Dispatchers.IO) {
			if (!file.exists()) return@withContext false
			if (file.length() == 0L) return@withContext false
			if (!hasValidEndMarker(file, format)) return@withContext false

			try {
				val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
				BitmapFactory.decodeFile(file.absolutePath, opts)
				val w = opts.outWidth
				val h = opts.outHeight
				if (w <= 0 || h <= 0) return@withContext false
				// 一致確認
				if (w != originalBitmap.width || h != originalBitmap.height) return@withContext false
				true
			} catch (e: Exception) {
				false
			}
		}
	}

	/**
	 * ImageFileのExifから、DateTimeOriginal を取得し、秒単位で返す
	 * 存在しない場合は null
	 */
	@SuppressLint("SimpleDateFormat")
	@Throws(FileNotFoundException::class, ParseException::class)
	suspend fun getDateTimeOriginalByExif(uri: Uri): Long? {
		// Only a FileNotFoundException is rewrapped. A ParseException from an unreadable date
		// propagates, although getExif has already cleared most malformed values.
		val exif = try {
			getExif(uri)
		} catch (e: FileNotFoundException) {
			throw FileNotFoundException("getDateTimeOriginalByExif File Not Found.[$uri]")
		}
		val dateTime = exif?.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
		return if (!dateTime.isNullOrBlank()) {
			val format = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
			val time = format.parse(dateTime)
			time?.let {
				// Date.time is in milliseconds, so dividing by 1000 gives epoch seconds, read in
				// the default time zone of SimpleDateFormat.
				it.time / 1000
			}
		} else {
			null
		}
	}

	/**
	 * Exif 情報の取得
	 */
	suspend fun getExif(uri:Uri): ExifInterface? {
		return withContext(Dispatchers.IO) {
			try {
				// Returns null when the resolver yields no stream; otherwise it returns the
				// date-sanitized ExifInterface.
				context.contentResolver.openInputStream(uri)?.use {
					val exif = ExifInterface(it)
					return@withContext checkDateTimeOriginal(exif)
				}
				null
			} catch (e: FileNotFoundException) {
				throw FileNotFoundException("ImageFile not found at getExif.[uri: $uri]")
			}
		}
	}
	/**
	 * Synchronous counterpart of getExif for a local file, with the same date sanitizing.
	 */
	fun getExifByFile(file: File): ExifInterface {
		val exif = try {
			ExifInterface(file)
		} catch (e: FileNotFoundException) {
			throw FileNotFoundException("ImageFile not found at getExif.[uri: $file]")
		}
		return checkDateTimeOriginal(exif)
	}

	/**
	 * 画像のサイズの取得
	 * @param procExif exifInformation in consideration of rotation.
	 */
	suspend fun getSize(uri: Uri, procExif:Boolean): Size {

		return withContext(Dispatchers.IO){
			// BitmapFactory reports -1 when the bounds cannot be decoded, so Size(-1,-1) marks an
			// unreadable image; rebuildBrokenExifImage tests for exactly that value.
			var width = -1
			var height = -1

			val opt = BitmapFactory.Options()
			opt.inJustDecodeBounds = true
			opt.inScaled = false
			val exif = try {
				getExif(uri)
			} catch (e: FileNotFoundException) {
				throw FileNotFoundException("getSize FileNotFound. [$uri]")
			}
			context.contentResolver.openInputStream(uri).use {
				if (it == null) throw Exception("BitmapFactory bitmap decode is Error")
				BitmapFactory.decodeStream(it, null, opt)
				width = opt.outWidth
				height = opt.outHeight
				if (procExif) {
					exif?.let {
						val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED)
						// These four orientations turn the image by 90 degrees, so width and
						// height are swapped to give the upright size. Example: a stored 4000x3000
						// image with ROTATE_90 returns 3000x4000.
						val rotation = arrayOf(
							ExifInterface.ORIENTATION_ROTATE_90,
							ExifInterface.ORIENTATION_ROTATE_270,
							ExifInterface.ORIENTATION_TRANSPOSE,
							ExifInterface.ORIENTATION_TRANSVERSE
						)
						for (rotate in rotation) {
							if (rotate == orientation) {
								val temp = width
								width = height
								height = temp
								break
							}
						}
					}
				}
			}
			Size(width, height)
		}
	}

	/**
	 * 読み込み，90度回転，リサイズ，トリミングを行う
	 */
	suspend fun readRotateResizeTrimming(
		data: PictureAndTrimming,
		paperSize: Size,
		@Suppress("SpellCheckingInspection") forceBF: Boolean = true,
		ignoreTrimming: Boolean = false,
		is565: Boolean = false
	): Bitmap {
		// With forceBF false the image goes through ImageDecoder; otherwise it goes through
		// BitmapFactory or BitmapRegionDecoder. Either way the result is upright, trimmed when
		// trimming is given, and no larger than needed to cover the paper.
		return withContext(Dispatchers.IO){
			val picture = data.picture
			val pictureUri = picture.uri
			val exif = getExif(pictureUri)
			val trimming = if (ignoreTrimming) null else data.trimming

			// 単位用紙の長さ
			var paperLongSize = max(paperSize.width, paperSize.height)
			var paperShortSize = min(paperSize.height, paperSize.width)

			// ImageDecoderのワーク
			if (!forceBF) {
					val source = ImageDecoder.createSource(context.contentResolver, pictureUri)
					var scale = 1f
					// The header callback runs before pixels are decoded. It swaps the paper to
					// portrait for tall images and sets the target size: when trimming exists, the
					// whole picture is scaled so that the trimmed area fits the paper; otherwise
					// the scaling is done only when both sides exceed the paper.
					var bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
						val imgW = info.size.width
						val imgH = info.size.height
						if (imgH > imgW) {
							// 縦型なら用紙も縦型として扱う
							val tmp = paperLongSize; paperLongSize = paperShortSize; paperShortSize = tmp
						}
						trimming?.let {
							Logger.log()
							val tW = it.width
							val tH = it.height
							if (tW > paperLongSize || tH > paperShortSize) {
								scale = getScale(Size(tW, tH), Size(paperLongSize, paperShortSize))
							}
							Logger.log()
							decoder.setTargetSize((picture.width * scale).toInt(), (picture.height * scale).toInt())
						} ?: run {
							if (imgW > paperLongSize && imgH > paperShortSize) {
								scale = getScale(Size(imgW, imgH), Size(paperLongSize, paperShortSize))
								val width = (imgW * scale).toInt()
								val height = (imgH * scale).toInt()
								// A result that is one pixel off the paper side, from float
								// truncation, snaps to the exact paper size.
								decoder.setTargetSize(
									if (abs(width - paperLongSize) == 1) paperLongSize else width,
									if (abs(height - paperShortSize) == 1) paperShortSize else height
								)
							}
						}
					}

					trimming?.let {
						// Crops with the rectangle that trimming.getRect returns for the same
						// scale used to size the decode.
						val rect = it.getRect(scale)
						bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
					}
					if (bitmap.hasAlpha()) {
						// Bitmaps with alpha are copied to a mutable ARGB_8888 bitmap before they
						// are returned.
						bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
					}
					return@withContext bitmap
			} else {
				var inSampleSize = 1
				// The upright size decides the portrait swap and the sample size, so a rotated
				// photo is compared with the paper in its displayed shape.
				val size = getSize(picture.uri, true)
				val imageWidth = size.width
				val imageHeight = size.height
				// 縦型なら用紙も縦型として扱う
				if (imageHeight > imageWidth) {
					val tmp = paperLongSize; paperLongSize = paperShortSize; paperShortSize = tmp
				}
				// 用紙サイズを超えている場合、2倍単位で間引き率を決める
				if (imageHeight > paperShortSize || imageWidth > paperLongSize) {
					val halfWidth = imageWidth / 2
					val halfHeight = imageHeight / 2
					// Finds the largest power of two that keeps both decoded sides at or above the
					// paper. Example: 4000x3000 on 1800x1200 halves to 2000 and 1500; 1500 is
					// above 1200 and 2000 is above 1800, so the sample size becomes 2; at the next
					// step 750 is not above 1200, so the loop stops with 2000x1500.
					while (halfHeight / inSampleSize > paperShortSize && halfWidth / inSampleSize > paperLongSize) {
						inSampleSize *= 2
					}
				}
				context.contentResolver.openInputStream(picture.uri).use { inputStream ->
					if (inputStream == null) throw Exception("readRotateResizeTrimming did nothing")
					val option = BitmapFactory.Options().apply {
						this.inJustDecodeBounds = false
						this.inSampleSize = inSampleSize
						this.inScaled = false
						this.inPreferredConfig =
							if (is565) Bitmap.Config.RGB_565
							else Bitmap.Config.ARGB_8888
					}
					var bitmap: Bitmap = try {
						if (trimming == null) {
							BufferedInputStream(inputStream).use { bs ->
								BitmapFactory.decodeStream(bs, null, option)
							} ?: throw Exception("BitmapFactory bitmap decode is Null")
						} else {
							val brd = getBitmapRegionDecoder(inputStream)
								?: throw Exception("BitmapRegionDecoder instance is Null")
							// The region decoder reads stored pixels, so the upright trimming
							// rectangle is first mapped through calcTrimMatrix using the decoder's
							// stored size.
							var rect = trimming.getRect()
							if (exif != null) {
								rect = calcTrimMatrix(
									exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED),
									rect,
									Size(brd.width, brd.height)
								)
							}
							val ts = max(trimming.width,trimming.height)
							val pr = max(paperSize.width,paperSize.height)

							// 間引き後のトリミングサイズが用紙より小さくなるなら、間引き率を半分にする
							if (pr > ts / option.inSampleSize && option.inSampleSize > 1) {
								option.inSampleSize = option.inSampleSize / 2
							}

							//  トリミングされた領域の取得
							brd.decodeRegion(rect, option) ?: run {
								Logger.warn()
								// 領域デコードに失敗した場合は全体をデコードして切り出す
								brd.recycle()
								context.contentResolver.openInputStream(picture.uri).use { i2 ->
									if (i2 == null) throw Exception("Fallback stream is Null")
									val scaled = BitmapFactory.decodeStream(BufferedInputStream(i2), null, option) ?: throw Exception("BitmapFactory fallback full decode is Null")
									// The full decode uses the same sample size, so the
									// stored-frame rectangle is divided by it. Example: rect
									// (400,200,2400,1700) at sample size 2 gives x=200, y=100,
									// w=1000, h=750.
									val x = rect.left / option.inSampleSize
									val y = rect.top / option.inSampleSize
									val w = (rect.right - rect.left) / option.inSampleSize
									val h = (rect.bottom - rect.top) / option.inSampleSize
									val cropped = Bitmap.createBitmap(scaled, x, y, w, h)
									// フルサイズが不要になったので回収
									scaled.recycle()
									cropped
								}
							}
						}
					} catch (e: OutOfMemoryError) {
						// Rethrown as a new OutOfMemoryError with a message, so the cause is not
						// attached.
						throw OutOfMemoryError("BitmapFactory bitmap ARGB888 decode is Null")
					}
					if (exif != null){
						val orientation = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
						)
						val matrix = calcMatrix(orientation)
						// The rotation runs after decoding or cropping in the stored frame, which
						// is why the trimming rectangle had to be mapped into that frame first.
						if (matrix != Matrix()) {
							// bitmapの生成・回転を行う
							val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
							// メモリ解放を明示
							bitmap.recycle()
							bitmap = rotated
						}
					}
					// トリミング時は画像の向きに用紙の向きを合わせる
					trimming?.let {
						// A trimmed area can have a shape different from the whole image, so the
						// paper orientation is aligned again to the final bitmap.
						if ((bitmap.width > bitmap.height && paperLongSize < paperShortSize)
							|| (bitmap.width < bitmap.height && paperLongSize > paperShortSize)
						) {
							val tmp = paperLongSize; paperLongSize = paperShortSize; paperShortSize = tmp
						}
					}
					// 基準用紙サイズを超えている場合のみ、リサイズを行う
					// 【前提】bitmapは回転・トリミングされた状態
					if (bitmap.width > paperLongSize && bitmap.height > paperShortSize) {
						// Runs only when both sides exceed the paper, which makes this a
						// downscale. Example: 2000x1500 on 1800x1200 gives scale max(0.9, 0.8) =
						// 0.9, so 1800x1350.
						val scale = getScale(Size(bitmap.width, bitmap.height), Size(paperLongSize, paperShortSize))
						val width  = (bitmap.width  * scale).toInt()
						val height = (bitmap.height * scale).toInt()
						val scaled = Bitmap.createScaledBitmap(bitmap,
							if (abs(width -paperLongSize ) == 1) paperLongSize  else width,
							if (abs(height-paperShortSize) == 1) paperShortSize else height,
							true
						)
						// メモリ解放を明示
						bitmap.recycle()
						bitmap = scaled
					}
					bitmap
				}
			}
		}
	}

	/**
	 * Broken Exifが含まれている場合、Exifの再構築と、0サイズファイルの検出，再構築を行う
	 * 戻り値は「全Exifタグ」の完全性を保証しない
	 */
	suspend fun rebuildBrokenExifImage(file: File, bitmap: Bitmap, exif: ExifInterface?, quality: Int, format: String): Boolean {

		// Returns true without any work when there is no source EXIF or when the file's bounds are
		// readable; a rebuild happens only for an unreadable file that has EXIF to restore.
		val sizeError = getSize(Uri.fromFile(file),false) == Size(-1,-1)
		if (exif == null || !sizeError) {
			return true
		}
		// Exifレベルで破損している
		val name = file.name
		// saveImage writes the name into context.filesDir, so the re-save goes to the same path
		// only when file lives there.
		@Suppress("DEPRECATION")
		file.delete()
		// 圧縮後ファイルごと破損している
		if (saveImage(bitmap,name,format,quality)){
			val outExif = getExifByFile(file)
			minimumUpdateExif(exif, outExif)
		}
		// The result checks only that the file exists and its bounds can be read again; it says
		// nothing about which EXIF tags were kept.
		return file.exists() && getSize(Uri.fromFile(file),false) != Size(-1,-1)
	}

	/**
	 * When the bitmap has alpha and a known config, it is drawn over opaque white into a new
	 * bitmap of the same config, and the input is recycled; callers must use only the returned
	 * bitmap. Otherwise the input is returned unchanged.
	 */
	fun rgbaToRgb(bitmap: Bitmap) : Bitmap {

		if (bitmap.hasAlpha() && bitmap.config != null) {
			val tmp = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
			val canvas = Canvas(tmp)
			canvas.drawColor(0xFFFFFFFF.toInt())
			canvas.drawBitmap(bitmap, 0f, 0f, null)
			bitmap.recycle() // 元bitmapの破棄
			return tmp // return new bitmap
		} else {
			return bitmap
		}
	}

	/**
	 * Bitmapを内部ストレージに保存し、保存結果を検証する
	 */
	suspend fun saveImage(bitmap: Bitmap?,filename: String, format: String, quality: Int): Boolean {

		return withContext(Dispatchers.IO) {
			if (bitmap == null){
				return@withContext false
			}
			if (filename.isEmpty()) {
				return@withContext false
			}
			// Any format string other than jpg, jpeg or png is saved as JPEG; the match ignores
			// case.
			val compressFormat = when (format.lowercase(Locale.ROOT)) {
				"jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
				"png" -> Bitmap.CompressFormat.PNG
				else -> Bitmap.CompressFormat.JPEG
			}
			val output = File(context.filesDir, filename)
			val success = try {
				// openFileOutput with MODE_PRIVATE writes to the same filesDir path as output,
				// which validation then reads.
				context.openFileOutput(filename, Context.MODE_PRIVATE)
					.use { stream ->
						bitmap.compress(compressFormat, quality, stream)
					}
			} catch (e: Exception) {
				// 何らかの例外
				output.delete()
				return@withContext false
			}
			// Every failure path deletes the partial file, so a false result never leaves a file
			// behind at that path.
			if (success) {
				// 圧縮直後の画像を検証
				if (validateCompressedImage(output, bitmap, compressFormat)) {
					return@withContext true
				} else {
					// 圧縮後のファイルが検証に失敗
					output.delete()
					return@withContext false
				}
			} else {
				// bitmap.compress 失敗
				output.delete()
				return@withContext false
			}
		}
	}

	/**
	 * ExifInterfaceを用いて対象のExif情報を更新する
	 * @param fromExif 元ファイルのExif情報
	 * @param updateExif 新しい画像のExif情報
	 */
	suspend fun updateExif(fromExif: ExifInterface?, updateExif: ExifInterface?) {

		// Copies the whole attribute table by reflection on the private fields named mAttributes
		// and mExifByteOrder. Each reflection step that fails or yields an unexpected type leaves
		// that step out.
		withContext(Dispatchers.IO) {
			if (fromExif != null && updateExif != null) {

				// 情報を保持したExifInterfaceで、上書き先が更新される(TAG・値のidentityまでは保証されない）
				@Suppress("UNCHECKED_CAST")
				val srcExifAttributes = ExifFields.findField(fromExif, "mAttributes")?.let {
					try {
						return@let it.get(fromExif)
					} catch (e: IllegalAccessException) {
						null
					}
				}?.takeIf {
					it::class.java.isArray
				}?.let {
					it as Array<HashMap<String, Any>>
				}

				@Suppress("UNCHECKED_CAST")
				val dstExifAttributes = ExifFields.findField(updateExif, "mAttributes")?.let {
					try {
						return@let it.get(updateExif)
					} catch (e: IllegalAccessException) {
						null
					}
				}?.takeIf {
					it::class.java.isArray
				}?.let {
					it as Array<HashMap<String, Any>>
				}

				if (srcExifAttributes != null && dstExifAttributes != null) {

					// エンディアン情報の伝搬
					ExifFields.findField(fromExif, "mExifByteOrder")?.let {
						try {
							it.get(fromExif)
						} catch (e: IllegalAccessException) {
							null
						}
					}?.takeIf {
						it is ByteOrder
					}?.let {
						it as ByteOrder
					}?.let { order ->
						ExifFields.findField(updateExif, "mExifByteOrder")?.let {
							try {
								it.set(updateExif, order)
							} catch (e: java.lang.IllegalAccessException) {
								e.printStackTrace()
							}
						}
					}
					// Maps are paired by index up to the shorter array. Each destination map is
					// cleared before the copy, so the source values replace the old ones in those
					// slots.
					val numberOfAttrs = min(srcExifAttributes.size, dstExifAttributes.size)
					for (i in 0 until numberOfAttrs) {
						dstExifAttributes[i].clear()
						dstExifAttributes[i].putAll(srcExifAttributes[i])
					}
				}
				// Runs even when the reflective copy was skipped. The orientation is reset to
				// normal and XMP is removed, so the copied tags do not rotate the saved pixels a
				// second time. The change is then written to the file.
				updateExif.resetOrientation()
				updateExif.setAttribute(ExifInterface.TAG_XMP, null)
				try {
					updateExif.saveAttributes()
				} catch (e: IOException) {
					throw IOException("Exif Update IOException.",e)
				}
			}
		}
	}
}
