/*
 * Converts a DOM NodeList into VectorNode values, one for each recognised SVG element. parseNodes
 * chooses by element name and reads attributes through the extension helpers. For g elements it
 * parses the transform functions and recurses into the children. For path data it tokenises
 * through a PathData instance, then maps each command letter to a PathOp. Text nodes and unknown
 * elements yield nothing.
 */
package app.svg

import app.svg.VectorNode.Transform
import org.w3c.dom.NodeList

class SvgParser {
    // Matches one transform function and its argument list, e.g. "translate(10, 20)"
    val commandPattern = Regex("([A-Za-z]+)\\(([0-9\\-. ,]+)\\)")

    /**
     * Walks the list once in index order and recurses only for g, so the result follows document
     * order and nesting.
     */
    fun parseNodes(nodes: NodeList): List<VectorNode> {
        val result = mutableListOf<VectorNode>()

        for (i in 0 until nodes.length) {
            val node = nodes.item(i)
            // Under the DOM contract this merges adjacent text nodes and removes empty ones
            // throughout the subtree before textContent or childNodes are read.
            node.normalize()

            val vectorNode = when (node.nodeName) {
                "circle" -> {
                    val id = node.getAttribute("id") ?: ""
                    val cls = node.getAttribute("class") ?: ""
                    // A missing or non-numeric attribute gives NaN here rather than an error, so
                    // the shape is still built with NaN fields.
                    val cx = node.getFloatAttribute("cx")
                    val cy = node.getFloatAttribute("cy")
                    val r = node.getFloatAttribute("r")
                    VectorNode.CircleNode(id, cls, cx, cy, r)
                }

                "ellipse" -> {
                    val id = node.getAttribute("id") ?: ""
                    val cls = node.getAttribute("class") ?: ""
                    val cx = node.getFloatAttribute("cx")
                    val cy = node.getFloatAttribute("cy")
                    val rx = node.getFloatAttribute("rx")
                    val ry = node.getFloatAttribute("ry")
                    VectorNode.EllipseNode(id, cls, cx, cy, rx, ry)
                }

                "rect" -> {
                    val id = node.getAttribute("id") ?: ""
                    val cls = node.getAttribute("class") ?: ""
                    val x = node.getFloatAttribute("x")
                    val y = node.getFloatAttribute("y")
                    val width = node.getFloatAttribute("width")
                    val height = node.getFloatAttribute("height")
                    VectorNode.RectNode(id, cls, x, y, width, height)
                }

                "polygon" -> {
                    // If points is absent, the empty string reaches parsePoints, which throws on
                    // it and aborts the whole parse.
                    val points = node.getAttribute("points") ?: ""
                    val id = node.getAttribute("id") ?: ""
                    val cls = node.getAttribute("class") ?: ""
                    VectorNode.PolygonNode(id, cls, points.parsePoints())
                }

                "polyline" -> {
                    val points = node.getAttribute("points") ?: ""
                    val id = node.getAttribute("id") ?: ""
                    val cls = node.getAttribute("class") ?: ""
                    VectorNode.PolylineNode(id, cls, points.parsePoints())
                }

                "#text" -> {
                    null
                }

                "style" -> {
                    val type = node.getAttribute("type") ?: ""
                    val script: String = node.textContent
                    VectorNode.StyleNode(type = type, content = script)
                }

                "g" -> {
                    val transform = node.getAttribute("transform") ?: ""
                    val id = node.getAttribute("id") ?: ""
                    val result = mutableListOf<Transform>()
                    // Each match is one function in source order: "translate(10, 20) scale(2)"
                    // finds translate with "10, 20" and then scale with "2", and the result list
                    // keeps that order.
                    commandPattern.findAll(transform.trim()).toList().forEach {
                        val name = it.groupValues[1]
                        val value = it.groupValues[2]
                        // Splits on single commas or spaces and drops the empty piece that "10,
                        // 20" leaves between them, giving [10.0, 20.0].
                        val args = Regex("[, ]").split(value, 0)
                            .filter { a -> a.isNotEmpty() }.map { k -> k.toFloat() }
                        // Missing arguments get defaults. translate(5) becomes Translate(5, 0) and
                        // scale(2) becomes Scale(2, 2). rotate takes a centre only with three
                        // arguments, so rotate(45, 5) becomes Rotate(45, 0, 0). Other names map to
                        // null and are dropped.
                        val parsed = when (name) {
                            "translate" -> Transform.Translate(args[0], if (args.size > 1) args[1] else 0f)
                            "scale" -> Transform.Scale(args[0], if (args.size > 1) args[1] else args[0])
                            "rotate" -> Transform.Rotate(args[0], if (args.size > 2) args[1] else 0f, if (args.size > 2) args[2] else 0f)
                            else -> null
                        }
                        if (parsed != null) {
                            result.add(parsed)
                        }
                    }
                    // Children are converted by a recursive call, so each nested group keeps its
                    // own transform list.
                    VectorNode.GroupNode(id, result, parseNodes(node.childNodes))
                }

                "path" -> {
                    // PathData trims the d text. An absent d gives an empty string and a PathNode
                    // with no operations.
                    val path = PathData(node.getAttribute("d") ?: "")

                    // Split the path data into commands and their numeric parameters
                    path.cursor = 0
                    path.commands.clear()
                    path.numberChars.clear()
                    path.parameters.clear()
                    path.pendingCommand = null
                    // One pass over the trimmed text. A command letter closes the previous
                    // command, and a minus sign or a second decimal point starts a new number, so
                    // "M10-5" yields M with "10" and "-5", and "l.5.5" yields l with ".5" and ".5".
                    while (path.cursor < path.length) {
                        val char = path.text[path.cursor]
                        // Any character outside the handled sets throws with its code and its
                        // offset in the trimmed text; this includes an exponent such as "e".
                        when (char) {
                            'M', 'm', 'L', 'l', 'C', 'c', 'Q', 'q', 'H', 'h',
                            'V', 'v', 'S', 's', 'T', 't', 'A', 'a', 'Z', 'z' -> {
                                // Closing the previous command also flushes its last number, so
                                // "M10 20L5" ends M with "10" and "20" before L starts.
                                path.flushCommand()
                                path.pendingCommand = char
                            }

                            ',', ' ', '\t', '\n', '\r' -> path.flushNumber()

                            '-' -> {
                                path.flushNumber()
                                path.numberChars.add(char)
                            }

                            '.' -> {
                                // A dot that follows only a minus sign stays in the same number,
                                // so "-.5" is one parameter.
                                if ('.' in path.numberChars) path.flushNumber()
                                path.numberChars.add(char)
                            }

                            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' -> path.numberChars.add(char)

                            else -> throw Exception("Unhandled command: $char <${char.code}> at ${path.cursor}")
                        }
                        path.cursor++
                    }
                    // Without this final flush the last command and its trailing number would be
                    // lost, because no later letter closes them.
                    path.flushCommand()

                    val id = node.getAttribute("id") ?: ""
                    val cls = node.getAttribute("class") ?: ""
                    // Each command reads only as many parameters as its op needs. Extra values,
                    // such as the second pair in "L1 2 3 4", are ignored, and too few values throw
                    // an index error.
                    VectorNode.PathNode(id, cls, path.commands.map {
                        // A lone "-" or "." left as a parameter, as in "M-,5", fails toFloat here
                        // and throws.
                        val args = it.parameters.map { a -> a.value.toFloat() }
                        // For arcs, the fourth and fifth values become flags that are true when
                        // non-zero; Z and z ignore any parameters.
                        when(it.name) {
                            'M' -> VectorNode.PathNode.PathOp.MoveTo(args[0], args[1])
                            'm' -> VectorNode.PathNode.PathOp.MoveToRelative(args[0], args[1])

                            'L' -> VectorNode.PathNode.PathOp.LineTo(args[0], args[1])
                            'l' -> VectorNode.PathNode.PathOp.LineToRelative(args[0], args[1])

                            'C' -> VectorNode.PathNode.PathOp.Cubic(args[0], args[1], args[2], args[3], args[4], args[5])
                            'c' -> VectorNode.PathNode.PathOp.CubicRelative(args[0], args[1], args[2], args[3], args[4], args[5])

                            'Q' -> VectorNode.PathNode.PathOp.Quadratic(args[0], args[1], args[2], args[3])
                            'q' -> VectorNode.PathNode.PathOp.QuadraticRelative(args[0], args[1], args[2], args[3])

                            'H' -> VectorNode.PathNode.PathOp.Horizontal(args[0])
                            'h' -> VectorNode.PathNode.PathOp.HorizontalRelative(args[0])

                            'V' -> VectorNode.PathNode.PathOp.Vertical(args[0])
                            'v' -> VectorNode.PathNode.PathOp.VerticalRelative(args[0])

                            'S' -> VectorNode.PathNode.PathOp.SmoothCubic(args[0], args[1], args[2], args[3])
                            's' -> VectorNode.PathNode.PathOp.SmoothCubicRelative(args[0], args[1], args[2], args[3])

                            'T' -> VectorNode.PathNode.PathOp.SmoothQuadratic(args[0], args[1])
                            't' -> VectorNode.PathNode.PathOp.SmoothQuadraticRelative(args[0], args[1])

                            'A' -> VectorNode.PathNode.PathOp.Arc(args[0], args[1], args[2], args[3] != 0f, args[4] != 0f, args[5], args[6])
                            'a' -> VectorNode.PathNode.PathOp.ArcRelative(args[0], args[1], args[2], args[3] != 0f, args[4] != 0f, args[5], args[6])

                            'Z', 'z' -> VectorNode.PathNode.PathOp.Close

                            else -> throw Exception("Unhandled command: $it")
                        }
                    })
                }

                else -> {
                    // An unrecognised element is reported on standard output and skipped together
                    // with its children, since only g recurses.
                    println("Unhandled node: ${node.nodeName}")
                    null
                }
            }

            if (vectorNode != null) {
                result.add(vectorNode)
            }
        }

        return result.toList()
    }

}
