package main.wowTalkies.com.editstickers.imageeditor.tools;

/** The editor's tools; the last six open a sticker pack. */
public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    Ajith,
    Vijay,
    Rajini,
    Vadivelu,
    Santhanam,
    Latest
}
