/*
 * Stand-in for the game's native library, whose board engine, star field and slider drawing are
 * not here. It keeps the grid state that Grid.setGridState gives for Grid.getGridState; every
 * other native method does nothing.
 */
#include <jni.h>

static jint sGridState;

JNIEXPORT void JNICALL Java_com_obletec_game_items_Grid_setGridState(JNIEnv *env, jobject self, jint state)
{
	sGridState = state;
}

JNIEXPORT jint JNICALL Java_com_obletec_game_items_Grid_getGridState(JNIEnv *env, jobject self)
{
	return sGridState;
}

JNIEXPORT jboolean JNICALL Java_com_obletec_game_items_Grid_isToggleableEmittersLevel(JNIEnv *env, jobject self)
{
	return JNI_FALSE;
}

/* The arguments after self are not read. */
#define NOTHING(name) JNIEXPORT void JNICALL Java_com_obletec_##name(JNIEnv *env, jobject self, ...) {}

NOTHING(game_items_Grid_init)
NOTHING(game_items_Grid_free)
NOTHING(game_items_Grid_setItemBarTransition)
NOTHING(game_items_Grid_toggleEmitters)
NOTHING(game_items_Grid_lockGUI)
NOTHING(game_items_Grid_unlockGUI)
NOTHING(game_items_Grid_onTouch)
NOTHING(game_items_Grid_renderNative)
NOTHING(game_items_Grid_updateNative)
NOTHING(game_items_Grid_toggleSwitch)
NOTHING(game_items_Grid_setBombArrowsTimer)
NOTHING(game_items_Grid_reset)
NOTHING(game_uicontrols_HTrackBar_render)
NOTHING(game_uicontrols_StarField_nativeInitStarField)
NOTHING(game_uicontrols_StarField_nativeUpdate)
NOTHING(game_uicontrols_StarField_nativeRender)
NOTHING(game_uicontrols_StarField_nativeDestroyStarField)
NOTHING(game_uicontrols_StarField_nativeSetCurrentNebula)
