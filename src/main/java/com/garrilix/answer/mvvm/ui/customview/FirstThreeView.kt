/*
 * Builds a ranking card in code. It stacks a round, stroked avatar loaded by Glide, a rank badge
 * drawn over the top centre, a name line and a pass line, all centred horizontally. The
 * constructor first reads the styled attributes into fields. Only then does initViews create the
 * child views from those fields. Afterwards, each setter updates both its stored field and the
 * matching child view.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrilix.answer.R

import unnamed.DimenUtils
import unnamed.DrawableUtils

class FirstThreeView : ConstraintLayout {

    /**
     * Assigned in initViews during construction, so setHeadImg can dereference it with !!
     * afterwards.
     */
    private var headImgView: ShapeableImageView? = null
    private var nameView: TextView? = null
    private var passView: TextView? = null

    private var name: String? = "名字"
    private var passNum: String? = "第几关"
    private var headImg: String? = ""

    private var strokeColor: ColorStateList? = null

    private var rankImg: Drawable? = null

    /**
     * Read with getDimension, so the value is in pixels, and the 44f fallback is pixels too. It
     * sets the avatar's width and height, and half of it sets the corner radius.
     */
    @Dimension
    private var imageSize: Float = 44f

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        rankImg = DrawableUtils.getDrawable(
            getContext(),
            R.mipmap.setup_close
        )

        // The reads below must finish before recycle. initViews runs after that, so the child
        // views are built from the attribute values.
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.FirstThreeView)
        name = obtainStyledAttributes.getString(R.styleable.FirstThreeView_name)
        passNum = obtainStyledAttributes.getString(R.styleable.FirstThreeView_passNum)
        headImg = obtainStyledAttributes.getString(R.styleable.FirstThreeView_headImg)
        strokeColor = obtainStyledAttributes.getColorStateList(R.styleable.FirstThreeView_strokeColor)
        rankImg = obtainStyledAttributes.getDrawable(R.styleable.FirstThreeView_rankImg)
        imageSize = obtainStyledAttributes.getDimension(R.styleable.FirstThreeView_size,44f)


        obtainStyledAttributes.recycle()
        initViews()
    }


    private fun initViews() {
        headImgView = ShapeableImageView(context)
        headImgView?.let {
            // This id lets the name line anchor under the avatar through topToBottom.
            headImgView?.id = R.id.iv_head_img
            it.setStrokeColor(strokeColor)
            it.setPadding(
                DimenUtils.dp(1),
                DimenUtils.dp(1),
                DimenUtils.dp(1),
                DimenUtils.dp(1)
            )
            it.strokeWidth = DimenUtils.dp(2).toFloat()
            // A corner radius of half the side turns the square view into a circle. For example, a
            // 44 px side gives a 22 px radius.
            it.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(
                CornerFamily.ROUNDED, imageSize / 2
            ).build()

            this.addView(
                it,
                LayoutParams(
                    imageSize.toInt(),
                    imageSize.toInt()
                ).apply {
                    // 0 is ConstraintLayout's parent id. Constraining left to left and right to
                    // right of the parent centres the child horizontally.
                    leftToLeft = 0
                    rightToRight = 0
                    topToTop = 0
                    topMargin = DimenUtils.dp(15)
                })

            Glide.with(context).load(headImg).into(it)
        }


        // Added after the avatar, so it draws over it. It uses the same top-centre anchor but
        // without the 15 dp margin, so it overlaps the avatar's upper part.
        val rankImgView = ImageView(context)
        rankImgView.setImageDrawable(rankImg)
        this.addView(rankImgView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = 0
            rightToRight = 0
            topToTop = 0
        })


        // A single line, the end ellipsis and the 90 dp max width cut long names off with "…".
        nameView = TextView(context).apply {
            maxWidth = DimenUtils.dp(90)
            id = R.id.tv_rank_name
            text = name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(context.getColor(R.color.color_BEA87A))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        this.addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = 0
            rightToRight = 0
            topToBottom = R.id.iv_head_img
            topMargin = DimenUtils.dp(9)
        })

        // Nothing is constrained below this view, so it needs no id.
        passView = TextView(context).apply {
            maxWidth = DimenUtils.dp(80)
            text = passNum
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(context.getColor(R.color.color_896433))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        this.addView(passView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = 0
            rightToRight = 0
            topToBottom = R.id.tv_rank_name
            topMargin = DimenUtils.dp(3)
        })
    }


    fun setHeadImg(url: String) {
        headImg = url
        // Starts a new Glide load into the avatar, replacing the image requested at construction.
        Glide.with(context).load(headImg).into(headImgView!!)
    }

    fun setName(mName: String) {
        name = mName
        nameView?.text = mName
    }

    fun setPass(mPass: String) {
        passNum = mPass
        // Unlike setName, the text is parsed as HTML. Tags in mPass become styling, and a literal
        // "<" must be escaped to show.
        passView?.text = Html.fromHtml(mPass)
    }
}
