/*
 * A custom ImageView that shows a photo behind a crop frame, lets the user pan and pinch it in
 * free mode, and turns the frame into a trim rectangle in source-picture pixels. The frame
 * geometry (frameRect, outerRect, guideRect, overlayRects, gridPaths) is held in internal fields
 * that applyRotation turns together. The picture's placement lives in matrix: applyTrimming fits
 * or restores it, and gestures change it. Gestures do not apply the matrix to the view directly;
 * each one bumps changeCount, and the next onDraw installs and clamps it. Until that draw runs,
 * onTouch and onScale ignore new input. applyTrimming and getTrimRect divide by imageSize, scale
 * and the matrix scale, so these must be set before they run.
 */
package jp.pelterio.photoprint2.ui.common

import app.ui2.MatrixImageView
import app.ui2.TrimQuality
import app.ui2.TrimmingExceptionHandler
import app.ui2.TrimmingListener
import app.ui2.TrimmingPictureLoader
import app.ui2.TrimmingViewUpdater

import trimming.FixedMode
import trimming.FreeMode
import trimming.TrimmingMode

import app.core.DialogHelper.rotateRect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming
import jp.pelterio.photoprint2.data.repository.ImageFileUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

/**
 * Gesture callbacks fire only through onTouch, which the view receives as a View.OnTouchListener;
 * the class is also its own coroutine scope for loading and redrawing.
 */
class TrimmingImageView(context: Context, attrs: AttributeSet) : MatrixImageView(context, attrs),
    View.OnTouchListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener,
    CoroutineScope {
    /**
     * トリミングモード
     */
    private var mode: TrimmingMode = FixedMode(false)

    internal var originalSize = Size(0, 0)

    /**
     * 枠の矩形
     */
    internal var frameRect: RectF = RectF()

    /**
     * 画像の拡大・縮小の行列
     */
    private var matrix: Matrix = Matrix()

    /**
     * 画像サイズ
     */
    internal var imageSize = Size(0, 0)

    /**
     * 画像の最大倍率 指定した範囲に収まる程度の領域しかない場合に最小
     */
    private var maxScale = 1.0f

    /**
     * 画像の最小倍率 指定した範囲を満たす程度の領域となる最小値
     */
    var minScale = 1.0f

    /**
     * 画像の縮尺率
     */
    var scale = 1.0f

    /**
     * Pivot point x
     */
    private var pivotX = 0f

    /**
     * Pivot point y
     */
    private var pivotY = 0f

    /**
     * 画像の影部分のペイント
     */
    private var shadePaint = Paint()

    /**
     * 枠線のペイント
     */
    private var borderPaint: Paint

    /**
     * 白フチのペイント
     */
    private val whiteEdgePaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

    /**
     * 格子線のペイント
     */
    private val gridPaint: Paint = Paint()

    /**
     * 画像の影部分のパス
     */
    internal var overlayRects: List<RectF> = emptyList()

    /**
     * 枠線のパス
     */
    internal var outerRect: RectF = RectF()

    /**
     * 切り取り方向ガイド線のパス
     */
    internal var gridPaths: List<Path> = emptyList()

    /**
     * 白フチ部分（白フチがついた後の用紙の切り取られる部分）の矩形
     */
    var guideRect: RectF? = null

    /**
     * スクリーンサイズ
     */
    internal val screenWidthValue = context.resources.displayMetrics.widthPixels
    /**
     * The screen size is the fallback whenever getWidth or getHeight is still 0, as it is before
     * the first layout.
     */
    internal val screenHeightValue = context.resources.displayMetrics.heightPixels

    /**
     * 画像の回転の覚え　変化があるときのみ保存して回転ボタン押下時に利用
     */
    internal var rotate = 0

    /**
     * 状態を更新するジェスチャの発生回数
     */
    var changeCount = 0L

    /**
     * 状態変化を反映済みの回数
     */
    internal var drawnChangeCount = 0L

    internal var paperSizeId = ""

    /**
     * 現在の用紙の辺の比率
     */
    internal var paperRatio = 1f

    /**
     * 正方形の配置を必要とする場合はtrueになる。印刷設定依存
     */
    internal var isSquare = false

    /**
     * Gets only single-pointer events from onTouch; scaleDetector gets the rest.
     */
    private val gestureDetector = GestureDetector(context, this)
    private val scaleDetector = ScaleGestureDetector(context, this)

    /**
     * 外からの参照用
     */
    private var viewRect = android.graphics.Rect()

    /**
     * リサイズの作業用
     */
    internal var scratchInt = 0

    /**
     * イベントを伝達する
     */
    internal var listener: TrimmingListener? = null

    /**
     * 枠の縦の最低サイズをピクセルで指定
     */
    internal var minHeight = 0

    /**
     * Minimum frame width in pixels; with minHeight it is the divisor in getScaleMax and the "too
     * small" threshold in onScaleEnd.
     */
    internal var minWidth = 0

    /**
     * 用紙のサイズより求める白フチの太さ
     */
    internal var whiteEdgeWidth = 0f

    /**
     * 写真の画素数
     */
    private var imageInfo: StartupInfo.ImageSize? = null

    /**
     * 白フチを表示する（トリミング操作上、指定されても表示しないケースあり）
     */
    var isWhiteEdge = false

    /**
     * 格子線を表示する
     */
    var drawGrid = false

    /**
     * Every coroutine launched by this view is a child of this job, so cancelling it in
     * onDetachedFromWindow stops them all.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    internal var bitmap: Bitmap? = null

    /**
     * 初期表示時の最初に表示する領域をオリジナルに合わせる
     */
    internal var resetPosition = false

    /**
     * Decodes the pictures that setPicture shows.
     */
    var imageFileUtil = ImageFileUtil(context)

    /**
     * The trim and frame rotation as last loaded; a commit saves only when the view differs from them.
     */
    internal var savedTrimRect: Rect? = null

    /**
     * Makes the view honour imageMatrix, then takes that matrix as the starting point of matrix
     * before any gesture or fit changes it.
     */
    init {
        scaleType = ImageView.ScaleType.MATRIX
        matrix = imageMatrix
        borderPaint = Paint().apply {
            // An opaque colour with a 10px stroke, drawn around outerRect in onDraw.
            color = Color.argb(0xFF, 0xB2, 0x19, 0x18)
            strokeWidth = 10f
            style = Paint.Style.STROKE
        }
        gridPaint.apply {
            color = context.resources.getColor(R.color.gridLine, null)
            strokeWidth = 2f
            style = Paint.Style.STROKE
            // A dashed stroke, so the thirds lines from getGridPaths stay distinguishable from the
            // solid border.
            pathEffect = DashPathEffect(floatArrayOf(20.0f, 20.0f, 20.0f), 0f)
        }
        // Calculate black out stuff
        val blackPaint = Paint().apply {
            color = Color.BLACK
            alpha = 153
        }
        // A translucent black, painted over each overlay rect outside the frame so the
        // trimmed-away area looks dimmed.
        shadePaint.set(blackPaint)
    }

    fun setMode(trimmingMode: TrimmingMode) {
        mode = trimmingMode
    }

    fun setImageSize(size: StartupInfo.ImageSize?) {
        imageInfo = size
    }

    /**
     * 現在の縮尺より最大限の拡大率を取得する
     */
    private fun getScaleMax(): Float {
        // Gives the largest scale at which the frame still holds at least minWidth by minHeight;
        // for example, a 600x900 frame with minWidth 200, minHeight 300 and scale 1 gives min(3,
        // 3) = 3.
        return min(frameRect.width() / minWidth / scale, frameRect.height() / minHeight / scale)
    }

    /**
     * 用紙サイズによる白フチの太さを概算する
     */
    private fun setWhiteEdgeWidth(paperSizeId: String) {
        // 用紙の長辺の長さ(mm)
        val mmValue = when (paperSizeId) {
            "L" -> 127
            "2L" -> 178
            "6P" -> 254
            "W6P" -> 305
            "SQS" -> 89
            "DSC" -> 119
            "LW" -> 133
            "KG" -> 152
            else -> 0
        }
        val density = context.resources.displayMetrics.density
        // The stroke scales with the view width minus 32dp. For example, "L" on a 1080px-wide view
        // at density 3 gives 4 / 127 * (1080 - 96) ≈ 31px.
        whiteEdgeWidth = 4f / mmValue * ((if (width > 0) width else screenWidthValue) - (32 * density).toInt())
        whiteEdgePaint.strokeWidth = whiteEdgeWidth

        // 標準に対するアスペクト比の比率を求める
        paperRatio = when (paperSizeId) {
            "L" -> 1.427f
            "2L" -> 1.401f
            "6P" -> 1.25f
            "W6P" -> 1.5f
            "DSC" -> 1.33f
            "LW", "KG" -> 1.49f

            else -> 1f
        }

        // paperRatio ends at 1 for "SQS" and for any id not listed, the same ids that take the
        // else branch for the width.
        Timber.d("setWhiteEdgeWidth: $paperSizeId")
    }

    fun setIsSquare(isSquare: Boolean) {
        this.isSquare = isSquare
    }

    fun setIsDrawGrid(isDrawGrid: Boolean) {
        drawGrid = isDrawGrid
    }

    fun setIsWhiteEdge(isWhiteEdge: Boolean) {
        this.isWhiteEdge = isWhiteEdge
    }

    fun setListener(value: TrimmingListener) {
        listener = value
    }

    /**
     * Only whiteEdgeWidth, whiteEdgePaint and paperRatio change here; the paperSizeId field is not
     * written.
     */
    fun setPaperSizeId(paperSizeId: String) {
        // 用紙サイズから、白フチの太さを推測する
        setWhiteEdgeWidth(paperSizeId)
    }

    /**
     * 操作の結果変更のある場合に、枠内に画像が表示されるようにzoom,scrollを調整する
     */
    fun clampMatrix() {
        // curtrict edges to screen
        // Clamp canvas
        var displaceX = false
        var displaceY = false
        // Reads the installed imageMatrix rather than matrix, so it checks what is actually drawn.
        val imagePoints = FloatArray(9)
        imageMatrix.getValues(imagePoints)
        // The drawn picture's bounds are the translation plus the image size times the scale; the
        // Y extent uses MSCALE_Y, while other methods use MSCALE_X for both axes.
        val imageBorderRect = RectF(
            imagePoints[Matrix.MTRANS_X],
            imagePoints[Matrix.MTRANS_Y],
            imagePoints[Matrix.MTRANS_X] + (imageSize.width * imagePoints[Matrix.MSCALE_X]),
            imagePoints[Matrix.MTRANS_Y] + (imageSize.height * imagePoints[Matrix.MSCALE_Y]),
        )
        Timber.d("frame: $imageBorderRect")
        val clampPoint = PointF(0f, 0f)
        val frame = frameRect
        // Each test finds a frame edge that lies outside the picture and shifts the picture by the
        // gap. For example, frame.left 50 and picture left 80 give a shift of -30.
        if (frame.left < imageBorderRect.left) {
            clampPoint.x = frame.left - imageBorderRect.left
            displaceX = true
        }
        // Because this assignment comes after the left test, the right-edge shift wins when a
        // picture narrower than the frame trips both; the same holds for the bottom over the top.
        if (imageBorderRect.right < frame.right) {
            clampPoint.x = frame.right - imageBorderRect.right
            displaceX = true
        }
        if (frame.top < imageBorderRect.top) {
            clampPoint.y = frame.top - imageBorderRect.top
            displaceY = true
        }
        if (imageBorderRect.bottom < frame.bottom) {
            clampPoint.y = frame.bottom - imageBorderRect.bottom
            displaceY = true
        }
        if (displaceX || displaceY) {
            // Moves the installed matrix, then points matrix at imageMatrix so later gestures
            // continue from the clamped position.
            getImageMatrix().postTranslate(clampPoint.x, clampPoint.y)
            imageMatrix.also { matrix = it }
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        // The bitmap is released before detaching; any later drawing relies on the base
        // ImageView's drawable, not on this field.
        bitmap?.recycle()
        bitmap = null
        super.onDetachedFromWindow()
        // After this cancel, later setPicture or updateViewAsync calls start coroutines that are
        // already cancelled.
        job.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.save()

        // Draw black out boxes
        for (r in overlayRects) {
            canvas.drawRect(r, shadePaint)
        }

        // Draw white border
        if (isWhiteEdge && guideRect != null) {
            canvas.drawRect(guideRect!!, whiteEdgePaint)
        }

        // Draw drawGrid and border
        canvas.drawRect(outerRect, borderPaint)
        if (drawGrid) {
            for (path in gridPaths) {
                canvas.drawPath(path, gridPaint)
            }
        }
        // Gestures bump changeCount; this draw installs the gesture matrix, clamps it to the frame
        // and marks the change as drawn, which lets onTouch and onScale accept input again.
        if (changeCount > drawnChangeCount) {
            imageMatrix = matrix
            clampMatrix()
            drawnChangeCount = changeCount
        }
        canvas.restoreToCount(saveCount)
    }

    fun getRotate(): Int {
        return rotate
    }

    fun getOriginalSize(): Size {
        return originalSize
    }

    /**
     * 回転後のトリミング枠に画像を合わせ、jpgの切り取り座標を算出する。
     */
    fun getRectRotateTrimmingFrame(): android.graphics.Rect {
        // Works on a new RectF, so rotateRect is applied to the copy and frameRect itself is not
        // passed to it.
        val frame = RectF()
        frame.top = frameRect.top
        frame.bottom = frameRect.bottom
        frame.left = frameRect.left
        frame.right = frameRect.right
        rotateRect(frame)

        Timber.d("imageSize: $imageSize")
        // The picture must cover the rotated frame on both axes. For example, a 600x400 frame on a
        // 1000x800 image gives max(0.6, 0.5) = 0.6. minScale and maxScale stay overwritten after
        // this call.
        minScale = max(
            ceil(frame.width().toDouble()).toFloat() / imageSize.width.toFloat(),
            ceil(frame.height().toDouble()).toFloat() / imageSize.height.toFloat(),
        )
        maxScale = getScaleMax()

        // fit the image to the rotated frame
        val frameMatrix = imageMatrix
        val imagePoints = FloatArray(9)
        frameMatrix.getValues(imagePoints)
        // The ratio that brings the current scale to minScale; postScale also multiplies the
        // existing translation by it, which the next lines account for.
        val factor = minScale / imagePoints[Matrix.MSCALE_X]
        frameMatrix.postScale(factor, factor)
        val left =
            imagePoints[Matrix.MTRANS_X] * factor + abs((frame.width() - imageSize.width * minScale) / 2)
        val top =
            imagePoints[Matrix.MTRANS_Y] * factor + abs((frame.height() - imageSize.height * minScale) / 2)
        // Centres the overflow. In the example above the picture is 600x480, so its top lands 40px
        // above frame.top and its left lands on frame.left.
        frameMatrix.postTranslate(frame.left - left, frame.top - top)

        val points = FloatArray(9)
        frameMatrix.getValues(points)
        val imageScale = points[Matrix.MSCALE_X]
        val imageOffsetX = points[Matrix.MTRANS_X]
        val imageOffsetY = points[Matrix.MTRANS_Y]
        // Same frame-to-source mapping as getTrimRect, but against the refitted matrix and the
        // rotated frame.
        val trimRect = android.graphics.Rect(
            ((frame.left - imageOffsetX) / imageScale / scale).toInt(),
            ((frame.top - imageOffsetY) / imageScale / scale).toInt(),
            ((frame.right - imageOffsetX) / imageScale / scale).toInt(),
            ((frame.bottom - imageOffsetY) / imageScale / scale).toInt(),
        )

        Timber.d("imageMatrix: $frameMatrix")
        Timber.d("matrix: $matrix")
        Timber.d("trimRect: $trimRect")

        return trimRect
    }

    /**
     * トリミング枠からjpgの切り取り座標を算出する。
     */
    fun getTrimRect(): android.graphics.Rect {
        // Get border
        val frame = frameRect

        // Get border relative to image
        val points = FloatArray(9)
        // Reads matrix, the gesture matrix, so the result already includes a pan or pinch that
        // onDraw has not installed yet.
        this.matrix.getValues(points)
        // MSCALE_X serves both axes, so this mapping holds only while the matrix scales X and Y
        // equally.
        val imageScale = points[Matrix.MSCALE_X]
        val imageOffsetX = points[Matrix.MTRANS_X]
        val imageOffsetY = points[Matrix.MTRANS_Y]

        /**
         *          画像         枠の位置         画像のtrim座標
         * 表示と比率  matrix.scale     scale⁻1        F⁻1
         * 画像の位置  matrix.t*        -              d
         */
        val trimRect = android.graphics.Rect(
            ((frame.left - imageOffsetX) / imageScale / scale).toInt(),
            ((frame.top - imageOffsetY) / imageScale / scale).toInt(),
            ((frame.right - imageOffsetX) / imageScale / scale).toInt(),
            ((frame.bottom - imageOffsetY) / imageScale / scale).toInt(),
        )

        Timber.d("getTrimRect")

        // Debug
        Timber.d("trimRect: $trimRect")

        return trimRect
    }

    fun setPicture(pictureAndTrimming: PictureAndTrimming) {
        // A load failure goes to the listener. The image stays as it was.
        launch(TrimmingExceptionHandler(this, 0)) {
            TrimmingPictureLoader(pictureAndTrimming, this@TrimmingImageView).load()
        }
    }

    /**
     * Fits the whole picture to the frame again; a commit then deletes the saved trimming.
     */
    fun resetPicture() {
        // The flag is set before the fit so that anything reading resetPosition during
        // applyTrimming already sees the reset.
        setResetPosition(true)
        applyTrimming(null)
        enableConfirm()
    }

    fun updateImage() {
        invalidate()
        updateQualityLabel()
    }

    /**
     * Redraws on the main thread, whatever thread calls it.
     */
    fun updateViewAsync() {
        // The launch runs on this view's Default-dispatcher scope; only TrimmingViewUpdater moves
        // the work to the main thread.
        launch { TrimmingViewUpdater(this@TrimmingImageView).update() }
    }

    override fun currentMatrix(): Matrix = matrix

    /**
     * Installs the given matrix both as the gesture matrix and as the drawn one, so no pending
     * onDraw is needed to show it.
     */
    override fun restoreMatrix(matrix: Matrix) {
        this.matrix = matrix
        imageMatrix = matrix
        setResetPosition(false)
        enableConfirm()
        invalidate()
        updateQualityLabel()
    }

    /**
     * 保存済みのトリミング位置、または枠に合わせた位置に画像を配置する
     */
    fun applyTrimming(trimming: PictureTrimming?) {
        Timber.d("imageSize: $imageSize")
        // The ceil rounds the frame up so the fitted picture never falls short of the frame by a
        // fraction of a pixel. The scale limits are recomputed on every placement, so pinching
        // stays bounded by the current frame.
        minScale = max(
            ceil(frameRect.width().toDouble()).toFloat() / imageSize.width.toFloat(),
            ceil(frameRect.height().toDouble()).toFloat() / imageSize.height.toFloat(),
        )
        // The max value of image zoom
        maxScale = getScaleMax()

        val imagePoints = FloatArray(9)
        matrix.getValues(imagePoints)

        if (trimming != null) {
            // use specified zoom
            Timber.d("trimming: $trimming")
            // The saved trimming's width, in source pixels, is stretched to fill the frame width.
            // For example, a 600px frame, trimming 200..1400 and scale 1 give zoom 0.5. Height
            // follows from the width alone.
            val zoom = frameRect.width() / (abs(trimming.right - trimming.left) * scale)
            val factor = zoom / imagePoints[Matrix.MSCALE_X]
            // prepare
            matrix.postTranslate(-imagePoints[Matrix.MTRANS_X], -imagePoints[Matrix.MTRANS_Y])
            matrix.postScale(factor, factor)
            // Puts the trimming's top-left corner on the frame's top-left corner. In the example,
            // with frame.left 50, the translation X becomes 50 - 200 * 0.5 = -50.
            matrix.postTranslate(
                frameRect.left - trimming.left * zoom * scale,
                frameRect.top - trimming.top * zoom * scale,
            )
            imageMatrix = matrix
            invalidate()
            updateQualityLabel()
            return
        }

        // use fit aspect
        val factor = minScale / imagePoints[Matrix.MSCALE_X]
        matrix.postScale(factor, factor)
        val left =
            imagePoints[Matrix.MTRANS_X] * factor + abs((frameRect.width() - imageSize.width * minScale) / 2)
        val top =
            imagePoints[Matrix.MTRANS_Y] * factor + abs((frameRect.height() - imageSize.height * minScale) / 2)

        // The left and top values already include the old translation times factor, so subtracting
        // them cancels it and leaves the picture centred on the frame.
        matrix.postTranslate(frameRect.left - left, frameRect.top - top)

        imageMatrix = matrix

        invalidate()

        updateQualityLabel()
    }

    /**
     * 自然な90°回転（時計回りに90度回転する場合の角度）
     */
    fun applyRotation() {
        // Flips between 0 and 90. Starting at 0 it gives 90, and from 90 it gives back 0.
        rotate = abs(rotate - 90)

        rotateRect(frameRect)
        rotateRect(outerRect)
        guideRect?.let { rotateRect(it) }

        // The overlay and the thirds lines are rebuilt from the rotated outerRect so the dimmed
        // area follows the turned frame.
        val width = if (getWidth() > 0) getWidth() else screenWidthValue
        val height = if (getHeight() > 0) getHeight() else screenHeightValue
        overlayRects = getOverlayRects(outerRect, width, height)
        gridPaths = getGridPaths(outerRect)
    }

    fun setOriginalPosition(isOriginal: Boolean) {
        resetPosition = isOriginal
    }

    fun setResetPosition(resetPosition: Boolean) {
        this.resetPosition = resetPosition
    }

    /** The rotate button's names for the same steps (SelectPhotoClickListener): turn the frame, */
    fun rotateTrimmingFrame() = applyRotation()

    /** place the picture in it, */
    fun applyTransform(trimming: PictureTrimming?) = applyTrimming(trimming)

    /** count the change, */
    var rotationCount: Long
        get() = changeCount
        set(value) { changeCount = value }

    /** and redraw. */
    fun refresh() = updateViewAsync()

    /**
     * 切り取り範囲の画素数から画質を判定して知らせる
     */
    fun updateQualityLabel() {
        // The trim rect is computed before the null check, so a call without imageInfo still runs
        // getTrimRect and only skips the notification.
        val trimmingRect = getTrimRect()
        val info = imageInfo ?: return
        val pixels = trimmingRect.width() * trimmingRect.height()
        // A pixel count exactly equal to the fine product is BEAUTIFUL, while one exactly equal to
        // the warning product is ROUGH.
        val quality = when {
            // BEAUTIFUL needs at least the fine pixel count. NORMAL needs strictly more than
            // the warning count.
            pixels >= info.imageWidthFine * info.imageHeightFine -> TrimQuality.BEAUTIFUL
            pixels > info.imageWidthWarning * info.imageHeightWarning -> TrimQuality.NORMAL
            else -> TrimQuality.ROUGH
        }
        listener?.qualityInfoChanged(quality)
    }

    /**
     * 座標が有効になったことをボタンに知らせる
     */
    fun enableConfirm() {
        // Called after every placement change except the initial fit, so the listener can enable
        // confirming.
        listener?.imageMovedChanged()
        return
    }

    private var focusX = 0f
    private var focusY = 0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // Reports the touch as a click for accessibility; performClick always returns true.
        v?.performClick()

        // While a gesture's matrix waits for onDraw, further events are swallowed so a new step
        // never starts from a stale matrix.
        if (changeCount > drawnChangeCount) {
            return true
        }

        // One finger goes to pan and tap detection; two or more go only to the pinch detector.
        if (event.pointerCount == 1) {
            return gestureDetector.onTouchEvent(event)
        }

        return scaleDetector.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        super.performClick()

        return true
    }

    override fun onDown(p0: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        // if in fixed mode
        if (mode is FixedMode) {
            // Only a tap inside the frame asks the listener for free mode; the view's own mode
            // changes only through setMode.
            Timber.d("moving to free mode; ${p0.x}; ${p0.y}")
            // check if user touched the frame
            if (frameRect.contains(p0.x, p0.y)) {
                // when in fixed mode
                listener?.changeMode(FreeMode)
            }
        }
        return true
    }

    /**
     * In fixed mode scrolling is consumed without moving the picture.
     */
    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, fdx: Float, fdy: Float): Boolean {
        if (mode is FixedMode) {
            return true
        }
        var dx = fdx
        var dy = fdy

        // プラスだと左右・上下が逆に行く
        dx = -dx
        dy = -dy

        // Calculate scroll region
        val points = FloatArray(9)
        matrix.getValues(points)

        // Index 2 and 5 are the X and Y translation and index 0 is the X scale, which also serves
        // as the Y scale.
        val bounds = RectF(
            points[2],
            points[5],
            points[2] + imageSize.width * points[0],
            points[5] + imageSize.height * points[0],
        )

        // Cap at border
        bounds.offset(dx, dy)
        val frame = frameRect
        // After the tentative move, any frame edge left uncovered reduces the move by that gap, so
        // the picture edge stops on the frame edge. For example, frame.left 100 and a moved
        // picture left of 120 take 20 off dx.
        if (frame.left < bounds.left) {
            dx -= (abs(frame.left - bounds.left))
        }
        if (bounds.right < frame.right) {
            dx += (abs(bounds.right - frame.right))
        }
        if (frame.top < bounds.top) {
            dy -= (abs(frame.top - bounds.top))
        }
        if (bounds.bottom < frame.bottom) {
            dy += (abs(bounds.bottom - frame.bottom))
        }
        // Marks the change for onDraw, which installs and clamps the moved matrix.
        changeCount++
        setResetPosition(false)
        enableConfirm()
        // Only the gesture matrix moves here; the screen shows it after onDraw copies it into
        // imageMatrix.
        matrix.postTranslate(dx, dy)
        invalidate()
        return true
    }

    override fun onLongPress(p0: MotionEvent) {
    }

    override fun onFling(p0: MotionEvent?, p1: MotionEvent, vx: Float, vy: Float): Boolean {
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (mode is FixedMode) {
            return true
        }
        // Get matrix
        val points = FloatArray(9)
        matrix.getValues(points)
        // Dividing by the scale gives the translation in image units, so the focus below becomes
        // (focus - translation) / scale, a point in picture coordinates.
        val tx = points[Matrix.MTRANS_X] / points[Matrix.MSCALE_X]
        val ty = points[Matrix.MTRANS_Y] / points[Matrix.MSCALE_X]

        // Get center of touch
        focusX = detector.focusX / points[Matrix.MSCALE_X] - tx
        focusY = detector.focusY / points[Matrix.MSCALE_X] - ty

        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (mode is FixedMode) {
            return true
        }
        // A pinch step waits while the previous step has not been drawn yet.
        if (changeCount > drawnChangeCount) return true

        val points = FloatArray(9)
        matrix.getValues(points)

        val factor = detector.scaleFactor
        val scaleTo = points[Matrix.MSCALE_X] * factor

        Timber.d("onScale")

        // A step that would pass either limit is dropped whole rather than clamped, so the scale
        // stays within minScale..maxScale.
        if (scaleTo < minScale) return true
        if (scaleTo > maxScale) {
            Timber.d("over max scale")
            return true
        }
        // The picture's bounds at the proposed scale, placed at the current translation.
        val objectRect = RectF(
            0f,
            0f,
            imageSize.width * scaleTo,
            imageSize.height * scaleTo,
        )
        objectRect.offset(points[Matrix.MTRANS_X], points[Matrix.MTRANS_Y])

        // Clamp pivot to object boundaries
        val frame = frameRect
        var dx = 0f
        var dy = 0f
        // If the scaled picture would leave a frame edge uncovered, the pivot goes to the opposite
        // frame edge and a shift dx or dy is kept; otherwise the pinch focus is the pivot.
        if (frame.left < objectRect.left) {
            dx = frame.left - objectRect.left
            pivotX = frame.right
        } else if (objectRect.right < frame.right) {
            dx = frame.right - objectRect.right
            pivotX = frame.left
        } else {
            pivotX = focusX
        }
        if (frame.top < objectRect.top) {
            dy = frame.top - objectRect.top
            pivotY = frame.bottom
        } else if (objectRect.bottom < frame.bottom) {
            dy = frame.bottom - objectRect.bottom
            pivotY = frame.top
        } else {
            pivotY = focusY
        }
        // preScale applies the factor before the current transform, so the pivot is in the
        // matrix's source coordinates.
        matrix.preScale(factor, factor, pivotX, pivotY)

        if (dx != 0f || dy != 0f) {
            // displace to keep on screen
            Timber.d("displace")
            matrix.postTranslate(dx, dy)
        }
        changeCount++
        invalidate()
        setResetPosition(false)
        enableConfirm()
        updateQualityLabel()

        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (mode is FixedMode) {
            return
        }
        // constrict canvas
        clampMatrix()
        // After the final clamp, a trim exactly as wide as minWidth, or as tall as minHeight,
        // already counts as too small.
        val image = getTrimRect()
        if (image.width() <= minWidth || image.height() <= minHeight) {
            listener?.notifyTrimmingTooSmall()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * 枠を縦横3分割する格子線のパスを作成する
         */
        @JvmStatic
        fun getGridPaths(rect: RectF): List<Path> {
            // Lines at one and two thirds of each side. For example, rect (0, 0, 300, 600) gets
            // horizontal lines at y 200 and 400 and vertical lines at x 100 and 200.
            return listOf(
                Path().apply {
                    moveTo(rect.left, rect.height() / 3 + rect.top)
                    lineTo(rect.right, rect.height() / 3 + rect.top)
                },
                Path().apply {
                    moveTo(rect.left, rect.height() * 2 / 3 + rect.top)
                    lineTo(rect.right, rect.height() * 2 / 3 + rect.top)
                },
                Path().apply {
                    moveTo(rect.width() / 3 + rect.left, rect.top)
                    lineTo(rect.width() / 3 + rect.left, rect.bottom)
                },
                Path().apply {
                    moveTo(rect.width() * 2 / 3 + rect.left, rect.top)
                    lineTo(rect.width() * 2 / 3 + rect.left, rect.bottom)
                },
            )
        }

        /**
         * 枠の外側（上・下・左・右）を覆う矩形を作成する
         */
        @JvmStatic
        fun getOverlayRects(rect: RectF, width: Int, height: Int): ArrayList<RectF> {
            // Four bands that do not overlap: the top and bottom bands span the full width, and
            // the left and right bands fill only the height between rect.top and rect.bottom, so
            // no area is dimmed twice.
            val rects = ArrayList<RectF>()
            rects.add(RectF(0f, 0f, width.toFloat(), rect.top))
            rects.add(RectF(0f, rect.bottom, width.toFloat(), height.toFloat()))
            rects.add(RectF(0f, rect.top, rect.left, rect.bottom))
            rects.add(RectF(rect.right, rect.top, width.toFloat(), rect.bottom))
            return rects
        }
    }
}
