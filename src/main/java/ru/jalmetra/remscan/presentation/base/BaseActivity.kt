package ru.jalmetra.remscan.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The view binding is set and the view model observed before a subclass's onCreate body runs.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun initViewBinding()

    abstract fun observeViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBinding()
        observeViewModel()
    }
}
