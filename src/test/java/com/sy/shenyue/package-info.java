/**
 * The tests draw with native graphics, as the walk from the start looks at real sizes: all of them share one
 * sandbox, where the app's native libraries load once.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.sy.shenyue;

import org.robolectric.annotation.GraphicsMode;
