package cn.dradarex.aipassport.ui.tools
